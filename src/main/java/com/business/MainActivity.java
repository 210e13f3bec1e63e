/*
 * Lists the business models available to a user and, when one is tapped, fetches that model's
 * definition and opens the business-creation screen for it. initVariables builds the two
 * presenters and stores the uid from the launching intent in shared preferences. initViews
 * connects a RecyclerView to a ModeAdapter that reports taps back to this activity, and initData
 * asks for the model list. Results arrive through getModule and getModuleErro for the list, and
 * through getModeDetailSuccess and getModeDetailErro for a single model. The detail path parses
 * the model JSON into the static Contacts.businessModel, splits its roles into Contacts.roles_bind
 * and Contacts.roles_unbind, and then starts CreateBusinessActivity.
 */
package com.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.business.R;
import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.getModule.ModeInfoContract;
import com.business.activity.getModule.ModeInfoPresenter;
import com.business.activity.getModule.UsableModeContract;
import com.business.activity.getModule.UsableModePresenter;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.adapter.ModeAdapter;
import com.business.base.baseModule.BusinessModel;
import com.business.base.request.ModelInfoRequest;
import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.business.base.response.UsableModeResponse;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements UsableModeContract.View ,ModeAdapter.OnModuleListener ,ModeInfoContract.View{

    private UsableModePresenter presenter;

    private RecyclerView rv_Modelist;
    /**
     * Starts empty, so the list shows no rows until the first response reaches getModule.
     */
    private ArrayList<UsableModeResponse.Data> datas=new ArrayList<>();
    private ModeAdapter adapter;
    private ModeInfoPresenter modeInfoPresenter;

    /**
     * User id from the launching intent; it is sent with both the list request and each detail
     * request.
     */
    private int uid;
    private TextView tv_test;


    @Override
    public int getLayoutId() {
        return R.layout.buiness_activity_main;
    }

    @Override
    public void initVariables() {
        presenter=new UsableModePresenter(this);
        modeInfoPresenter=new ModeInfoPresenter(this);
        // A missing extra yields 0, and the long value is narrowed to int.
        uid= (int) getIntent().getLongExtra("uid",0);
        // The uid is also saved under "uid" as a string, so other code can read it from
        // preferences without the intent.
        SharedPreferencesUtils.setParam(this,"uid",String.valueOf(uid));
    }

    @Override
    public void initViews() {
        tv_test=(TextView)findViewById(R.id.test);
        rv_Modelist=(RecyclerView)findViewById(R.id.rv_Modelist);

        LinearLayoutManager manager= new LinearLayoutManager(this);
        adapter=new ModeAdapter(datas,this);
        rv_Modelist.setLayoutManager(manager);
        rv_Modelist.setAdapter(adapter);
        // Taps on list items are routed to OnModule below.
        adapter.setOnModuleListener(this);

        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target class is taken at run time from whatever object Contacts.testactivity
                // holds.
                Intent intent=new Intent(MainActivity.this,Contacts.testactivity.getClass());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
     // The arguments 1 and 10 are passed as given along with the uid; the reply fills the list in
     // getModule.
     UsableModeRequest usableModeRequest= new UsableModeRequest(1,10,uid);
     presenter.getModule(usableModeRequest);
    }

    @Override
    public void getModule(UsableModeResponse usableModeResponse) {
        // A null response leaves the list unchanged; failures arrive separately in getModuleErro.
        if(usableModeResponse!=null){
        adapter.setData(usableModeResponse.getData());

        }
    }

    @Override
    public void getModuleErro(Throwable throwable) {
       UIUtils.showErrorToast(this,throwable);
    }

    @Override
    public void OnModule(View view, UsableModeResponse.Data data) {
        SharedPreferencesUtils.setParam(this,"customerName",data.getCustomerName());
        if(data!=null){
            // The chosen model's id and the user id form the detail request, and the reply comes
            // back to getModeDetailSuccess or getModeDetailErro.
            ModelInfoRequest request=new ModelInfoRequest(data.getCustomerModelId(),uid);
            modeInfoPresenter.getModeDetail(request);
        }
    }

    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        // An empty predefined-model string shows a "model fetch failed" toast instead of opening
        // the next screen.
        if(!"".equals(respose.getPredefineModel())){
            // Line breaks are removed from the JSON text before fastjson parses it into a
            // BusinessModel.
            String rport=respose.getPredefineModel().replaceAll("\n","");
            BusinessModel model= JSON.parseObject(rport, BusinessModel.class);
            // The parsed model goes into a shared static field, so it is still available after
            // this activity starts the next screen.
            Contacts.businessModel=null;
            Contacts.businessModel=model;
            // Both role lists are static and would otherwise still hold roles from a previously
            // chosen model, so they are emptied before being refilled.
            if (Contacts.roles_bind.size()!=0){
                Contacts.roles_bind.clear();
            }
            if (Contacts.roles_unbind.size()!=0){
                Contacts.roles_unbind.clear();
            }

            // Each role goes into exactly one list according to its databind flag; for example,
            // roles flagged true, false and true give two bound roles and one unbound role.
            for (int i=0;i<Contacts.businessModel.getRoles().size();i++){
                if (Contacts.businessModel.getRoles().get(i).isDatabind()){
                    Contacts.roles_bind.add(Contacts.businessModel.getRoles().get(i));
                }else {
                    Contacts.roles_unbind.add(Contacts.businessModel.getRoles().get(i));
                }
            }
            //创建业务
            Intent intent = new Intent(getApplication(), CreateBusinessActivity.class);
            // Only the model id and name travel in the intent; the parsed model and the role lists
            // are shared through Contacts.
            intent.putExtra("modelId",respose.getCustomerModelId());
            intent.putExtra("modelName",respose.getModelName());
            startActivity(intent);

        }else {
            Toast.makeText(this,"模型获取失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        UIUtils.showErrorToast(this,throwable);
    }
}
