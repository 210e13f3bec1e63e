/*
 * Gathers the labelled fields and the chosen bound-role parties for one matter. It keeps the
 * matter as a local draft row in the xUtils database, submits it through presenters, then moves on
 * to the person or contract screen. initVariables reads the intent extras, reloads any draft named
 * by createtime into localbody, and takes the labels (alias) and required roles (rolesBind,
 * rolestr) from the shared Contacts.businessModel. Role picks arrive through the popup or
 * onActivityResult and replace any earlier pick of the same role, in uproles or, for a matter that
 * already has a server id, in modifyrole. Save validates strictly with conditionalJudgment,
 * default save fills blanks with placeholders through defaultValus, and the presenter callbacks
 * write the returned ids back into the same draft row.
 */
package com.business.activity.createBusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.contractApply.contract.ModifyMattersInfoContract;
import com.business.activity.contractApply.presenter.ModifyMattersInfoPresenter;
import com.business.activity.createBusiness.contract.CreateMatterContract;
import com.business.activity.createBusiness.contract.ModelRoleCandidateContract;
import com.business.activity.createBusiness.presenter.CreateMatterPresenter;
import com.business.activity.createBusiness.presenter.ModelRoleCandidatePresenter;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.adapter.PopWindowAdapter;
import com.business.base.adapter.RoleAdapter;
import com.business.base.baseModule.Alias;
import com.business.base.baseModule.BusinessModel;
import com.business.base.baseModule.Role;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.business.base.request.CreateMattersRequest;
import com.business.base.request.ModifyMattersInfoRequest;
import com.business.base.request.UsableModelBean;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.MattersResponse;
import com.business.base.response.ModelRoleCandidateResponse;
import com.business.utils.ErrorUtils;
import com.lordevik.utils.NetWorkUtils;
import com.business.utils.RegularUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.utils.TakePhotoPopWinDialog;
import com.lordevik.view.TitleBar;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Serves as the view for three presenters (role candidates, matter creation, matter modification)
 * and as the listener for role rows, buttons and the time picker, so every network result and user
 * pick comes back through the callback methods below.
 */
public class CreateBusinessActivity extends BaseActivity implements ModelRoleCandidateContract.View, CreateMatterContract.View, TakePhotoPopWinDialog.ReturnType, RoleAdapter.OnDataBindItemClickListener, View.OnClickListener, OnDateSetListener, ModifyMattersInfoContract.View {
    private Button save;
    private Button defaultsave;
    private TitleBar titleBar;
    /**
     * Input boxes whose text is copied into the request fields on save; a box only matters when
     * its row is made visible by a non-empty alias label.
     */
    private EditText ed_name, ed_no, ed_type, ed_amount;
    private EditText ed_address, ed_occurTime;
    private TextView ed_optFul, tv_type;
    private RecyclerView rv_databind;
    private TextView tv_no, tv_amount, tv_occurTime_select;
    private TextView tv_address, tv_occurTime;
    private TextView tv_name, tv_optFul;
    /**
     * Starts as the intent extra, then is overwritten by the draft row's model id and, on the
     * draft path without model JSON, by the cached model bean.
     */
    private int modelId;
    /**
     * Field labels from the business model; an empty label hides its row in initViews and skips
     * that field in both validators.
     */
    private Alias alias;
    /**
     * Values last captured from the inputs; the success callbacks copy these, not the live boxes,
     * into localbody.
     */
    private String no, amount, occurTime, address, name;
    /**
     * Parsed from the "uid" preference string and used as the userId part of every draft row key.
     */
    int uid;
    private int customerId;
    private String customerName;
    private String modelName;
    /**
     * All roles of the current business model, read from Contacts.businessModel.
     */
    private List<Role> roles = new ArrayList<Role>();
    /**
     * The roles flagged databind, shown as the selectable rows when the draft holds no stored
     * parties.
     */
    private ArrayList<Role> rolesBind = new ArrayList<>();
    /**
     * Chosen parties for the create path; the pick handlers keep at most one entry per role value
     * by removing the old entry before appending.
     */
    private ArrayList<Role> uproles = new ArrayList<Role>();
    /**
     * The role row TextView that was tapped last; the chosen candidate's name is written into it
     * when the pick returns.
     */
    private TextView view;
    private String type;
    /**
     * Formatted occurrence time that requests and the draft store; the empty string means nothing
     * has been picked, and both validators test for exactly that.
     */
    private String time_str = "";
    PopupWindow window;
    /**
     * Message written by the validators just before they return false, then shown as a toast by
     * the caller.
     */
    private String conditionalReminder;
    private String title_role;
    /**
     * Pattern used both for occurrence times and for the createtime key of new drafts, so keys
     * have one-second resolution.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean has_select_time;
    private String appstyle;
    private LinearLayout ly_address, ly_amount, ly_no, ly_occurTime, ly_name, ly_optFul,  ly_type;
    private SVProgressHUD mSVProgressHUD;
    TimePickerDialog mDialogAll;
    /**
     * Intent flag; when true the default save button is hidden and save edits an existing matter
     * instead of creating one.
     */
    private boolean isModify = false;
    /**
     * Draft matter parsed from the row's matterJson; it stays null when no createtime was passed,
     * until saveSQL builds a fresh one.
     */
    private MattersInfoResponse localbody;
    /**
     * Concatenated names of the databind roles; for bound roles named "A" and "B" it holds "AB",
     * and the validators strip chosen role values out of it to find what is still missing.
     */
    private String rolestr = "";
    /**
     * Parties used when editing a matter that already has a server id; kept apart from uproles so
     * the modify request carries only these.
     */
    private ArrayList<Role> modifyrole = new ArrayList<>();
    DbManager db;
    /**
     * Key of an existing draft row, together with userId; null or empty means this screen starts a
     * new matter.
     */
    private String createtime;
    private String fmAppId;
    private String scode;



    /**
     * Draft row found by createtime, or the new row written by saveSQL.
     */
    CreateMatterDB createMatterDB = null;

    /**
     * createtime of the row written by saveSQL in this session; it is passed on as the draft key
     * when no createtime came in.
     */
    private String saveSQLTime;
    private String notarystore_flg;
    private String notary_flg;
    private String json;

    @Override
    public int getLayoutId() {
        return R.layout.contract_information_layout;

    }

    /**
     * Draft loading runs first because the isModify branch reads localbody; init() runs last so
     * the presenters and the picker exist before any click.
     */
    @Override
    public void initVariables() {
       // Shared database manager held in Contacts; every draft read and write in this class goes
       // through it.
       db = Contacts.dbManager;
       mSVProgressHUD = new SVProgressHUD(this);
       isModify = getIntent().getBooleanExtra("isModify",false);
       modelId = getIntent().getIntExtra("modelId",0);
       fmAppId = getIntent().getStringExtra("fmAppId");

         createtime = getIntent().getStringExtra("createtime");
         appstyle = getIntent().getStringExtra("appstyle");
         notarystore_flg = getIntent().getStringExtra("notarystore_flg");
         notary_flg = getIntent().getStringExtra("notary_flg");

        if(createtime!=null && !"".equals(createtime)){
            try {
                // Finds the draft row for the current preference uid and the given createtime,
                // then parses its stored JSON into localbody.
                createMatterDB = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(SharedPreferencesUtils.getParam(this,"uid","").toString())).and("createtime","=",createtime).findFirst();
                   localbody = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
                 modelId = createMatterDB.getModelId();

                // Rebuilds uproles as copies holding only role, partorId and partorName, so a
                // reopened draft starts with its earlier picks and later replacements work on
                // these copies.
                uproles.clear();
                for (int i =0 ; i< localbody.getPartorRole().size(); i++){
                    Role role1 = new Role();
                    role1.setRole(localbody.getPartorRole().get(i).getRole());
                    role1.setPartorId(localbody.getPartorRole().get(i).getPartorId());
                    role1.setPartorName(localbody.getPartorRole().get(i).getPartorName());
                    uproles.add(role1);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Modify mode depends on the draft having been loaded above, since customerId and the
        // stored parties come from localbody.
        if(isModify){

            uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
            customerId = localbody.getCustomerId();
            // Only a matter with a server id (non-zero) seeds modifyrole; a local-only draft keeps
            // its picks in uproles.
            if(localbody.getId() !=0 && localbody.getPartorRole() != null && localbody.getPartorRole().size()>0){
                for (int i =0 ;i<localbody.getPartorRole().size(); i++){

                    Role role1 = new Role();
                    role1.setRole(localbody.getPartorRole().get(i).getRole());
                    role1.setPartorId(localbody.getPartorRole().get(i).getPartorId());
                    role1.setPartorName(localbody.getPartorRole().get(i).getPartorName());
                    modifyrole.add(role1);
                }
            }
        }else {

            // A model JSON in the intent means a fresh start: setContact replaces the shared
            // model, and customerName, uid and modelId are also written to preferences for later
            // screens.
            json = getIntent().getStringExtra("json");

            if (json != null && !"".equals(json)) {
                setContact(json);
                customerName = getIntent().getStringExtra("customerName");
                SharedPreferencesUtils.setParam(this, "customerName", customerName);
                customerId = getIntent().getIntExtra("customerId", 0);
                // The uid preference must hold a decimal string; Integer.parseInt throws on any
                // other text, including the empty default.
                uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
                SharedPreferencesUtils.setParam(this, "uid", String.valueOf(uid));
                modelId = getIntent().getIntExtra("modelId", 0);
                modelName = getIntent().getStringExtra("modelName");
                SharedPreferencesUtils.setParam(this, "modelId", modelId);
            } else {
                // A reopened draft without model JSON takes its model data from the cached
                // UsableModelBean row matching this user and the draft's model id.
                if (createMatterDB != null) {
                    try {
                        uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
                        UsableModelBean usableModelBean = db.selector(UsableModelBean.class).where("userId", "=", String.valueOf(uid)).and("customerModelId", "=", createMatterDB.getModelId()).findFirst();

                        setContact(usableModelBean.getPredefineModel());
                        customerName = usableModelBean.getCustomerName();
                        SharedPreferencesUtils.setParam(this, "customerName", customerName);
                        customerId = usableModelBean.getCustomerId();
                        SharedPreferencesUtils.setParam(this, "uid", String.valueOf(uid));
                        modelId = usableModelBean.getCustomerModelId();
                        modelName = usableModelBean.getModelName();
                        SharedPreferencesUtils.setParam(this, "modelId", modelId);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
         // Reads labels and roles from Contacts.businessModel, which setContact may just have
         // replaced or which an earlier screen left in place.
         if (Contacts.businessModel != null ){
             if( Contacts.businessModel.getEntityInfo() != null){
                 alias = Contacts.businessModel.getEntityInfo().getAlias();
             }
             roles = Contacts.businessModel.getRoles();
         }
         //读取绑定必选角色
        if(roles != null){
            // Collects the databind roles into rolesBind for display and appends their names to
            // rolestr for the required-role check.
            for (int i = 0; i< roles.size(); i++){
               if(roles.get(i).isDatabind()){
                rolestr += roles.get(i).getName();
                rolesBind.add(roles.get(i));
               }
            }
        }
        //选择时间相关
        init();
    }

    /**
     * Parses the model JSON, makes it the shared model, and refills Contacts.roles_bind and
     * roles_unbind by splitting its roles on isDatabind. A non-empty roles_unbind later sends the
     * user to AddPersonActivity after submission.
     */
    private void setContact(String json) {
        BusinessModel businessModel = JSON.parseObject(json, BusinessModel.class);
        Contacts.businessModel = null;
        Contacts.businessModel = businessModel;
        if (Contacts.roles_bind.size() != 0){
           Contacts.roles_bind.clear();
        }
        if ( Contacts.roles_unbind.size() != 0 ){
            Contacts.roles_unbind.clear();
        }
        if(Contacts.businessModel.getRoles() != null && Contacts.businessModel.getRoles().size()>0){
            for (int i =0; i< Contacts.businessModel.getRoles().size(); i++){
                if(Contacts.businessModel.getRoles().get(i).isDatabind()){
                    Contacts.roles_bind.add(Contacts.businessModel.getRoles().get(i));
                }else {
                    Contacts.roles_unbind.add(Contacts.businessModel.getRoles().get(i));
                }
            }
        }
    }

    ModelRoleCandidatePresenter modelRoleCandidatePresenter;
    private ModifyMattersInfoPresenter modifyMattersInfoPresenter;
    CreateMatterPresenter createMatterPresenter;
    /**
     * Each presenter receives this activity as its view, so results arrive in the callbacks below;
     * the picker reports through onDateSet.
     */
    private void init() {

        modelRoleCandidatePresenter = new ModelRoleCandidatePresenter(this);//网络请求
        createMatterPresenter = new CreateMatterPresenter(this);
        modifyMattersInfoPresenter = new ModifyMattersInfoPresenter(this);

        // 365 days in ms is 31,536,000,000, so ten years gives 315,360,000,000 ms with leap days
        // ignored; the leading 10L makes the whole product long so it does not overflow int.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // The picker allows only times from now up to ten years ahead and starts at now; a
        // confirmed pick goes to onDateSet.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title);
        ly_no = findViewById(R.id.ly_no);
        ly_type = findViewById(R.id.ly_type);
        ly_amount = findViewById(R.id.ly_amount);
        ly_address = findViewById(R.id.ly_address);
        ly_occurTime = findViewById(R.id.ly_occurTime);
        ly_name = findViewById(R.id.ly_name);
        ly_optFul = findViewById(R.id.ly_optFull);
        rv_databind = findViewById(R.id.rv_databind);


        tv_no = findViewById(R.id.tv_no);
        tv_type = findViewById(R.id.tv_type);
        tv_amount = findViewById(R.id.tv_amount);
        tv_address = findViewById(R.id.tv_address);
        tv_occurTime = findViewById(R.id.tv_occurTime);
        tv_occurTime_select = findViewById(R.id.tv_occurTime_select);
        tv_name = findViewById(R.id.tv_name);
        tv_optFul = findViewById(R.id.tv_opt);


        ed_no = findViewById(R.id.ed_no);
        ed_type = findViewById(R.id.ed_type);
        ed_amount = findViewById(R.id.ed_amount);
        ed_address = findViewById(R.id.ed_address);
        ed_occurTime = findViewById(R.id.ed_occurTime);
        ed_name = findViewById(R.id.ed_name);
        ed_optFul = findViewById(R.id.ed_optFull);
        save = (Button) findViewById(R.id.save);
        defaultsave = (Button) findViewById(R.id.defaultsave);
        // Default save, which fills blanks with placeholders, is offered only when creating.
        if(isModify){
            defaultsave.setVisibility(View.GONE);
        }else {
            defaultsave.setVisibility(View.VISIBLE);
            defaultsave.setOnClickListener(this);
        }

        save.setOnClickListener(this);
        tv_occurTime_select.setOnClickListener(this);


        titleBar.setTitle(Contacts.businessModel.getTitle());
        if (!"".equals(alias.getAmount()) ) {
            ly_amount.setVisibility(View.VISIBLE);
            tv_amount.setText(alias.getAmount());
            if (localbody != null){
                ed_amount.setText(localbody.getAmount());
            }else {
                ed_amount.setHint(alias.getAmount());
            }
        } else {
            ly_amount.setVisibility(View.GONE);
        }

        if (!"".equals(alias.getName())) {
            ly_name.setVisibility(View.VISIBLE);
            tv_name.setText(alias.getName());
            if (localbody != null){
                ed_name.setText(localbody.getName());
            }else {
                ed_name.setHint(alias.getName());
            }
        }else {
            ly_name.setVisibility(View.GONE);
        }

        // When a draft exists its saved time is copied into time_str, so the occurrence-time check
        // passes without picking again.
        if (!"".equals(alias.getOccurTime()) ) {
            has_select_time = true;
            ly_occurTime.setVisibility(View.VISIBLE);
            tv_occurTime.setText(alias.getOccurTime());
            tv_occurTime_select.setText(alias.getOccurTime());
            if (localbody != null){
                time_str = localbody.getOccurTime();
                tv_occurTime_select.setText(localbody.getOccurTime());
            }
        } else {
            ly_occurTime.setVisibility(View.GONE);
        }
        if (!"".equals(alias.getAddress()) ) {
            ly_address.setVisibility(View.VISIBLE);
            tv_address.setText(alias.getAddress());
            if (localbody != null){
                ed_address.setText(localbody.getAddress());
            }else {
                ed_address.setHint(alias.getAddress());
            }
        }else {
            ly_address.setVisibility(View.GONE);
        }
        if (!"".equals(alias.getNo()) ) {
            ly_no.setVisibility(View.VISIBLE);
            tv_no.setText(alias.getNo());
            if (localbody != null){
                ed_no.setText(localbody.getNo());
            }else {
                ed_no.setHint(alias.getNo());
            }
        } else {
            ly_no.setVisibility(View.GONE);
        }
        // This label alone is also null-checked; when shown, the box is prefilled with the shared
        // Contacts.userName.
        if (!"".equals(alias.getOptFullName()) && alias.getOptFullName() != null  ) {
            ly_optFul.setVisibility(View.VISIBLE);
            tv_optFul.setVisibility(View.VISIBLE);
            ed_optFul.setVisibility(View.VISIBLE);
            tv_optFul.setText(alias.getOptFullName());
            ed_optFul.setText(Contacts.userName);
        } else {
            ly_optFul.setVisibility(View.GONE);
            tv_optFul.setVisibility(View.GONE);
            ed_optFul.setVisibility(View.GONE);
        }
        // Shows the draft's stored parties when there are any, passing isModify to the adapter;
        // otherwise shows the databind roles so the user can pick them.
        if (localbody != null &&  localbody.getPartorRole() != null) {
            if (localbody.getPartorRole() != null && localbody.getPartorRole().size() > 0) {
                RoleAdapter adapter = new RoleAdapter(localbody.getPartorRole(), this,isModify);
                rv_databind.setLayoutManager(new LinearLayoutManager(this));
                rv_databind.setAdapter(adapter);
                adapter.setItemClickListener(this);
            } else {
                RoleAdapter adapter = new RoleAdapter(rolesBind, this);
                rv_databind.setLayoutManager(new LinearLayoutManager(this));
                rv_databind.setAdapter(adapter);
                adapter.setItemClickListener(this);
            }
        }else {
            RoleAdapter adapter = new RoleAdapter(rolesBind, this);
            rv_databind.setLayoutManager(new LinearLayoutManager(this));
            rv_databind.setAdapter(adapter);
            adapter.setItemClickListener(this);
        }
    }

    @Override
    public void initData() {

    }

    //候选人选择名字（弹出框形式）
    public void selectItem(ArrayList<Role> strings, final TextView textView) {
        // Builds a bottom popup listing the candidates; a tap turns the candidate into a party
        // Role, writes its display name into the row, and stores it in modifyrole or uproles.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_item, null, false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = view.findViewById(R.id.list_item);
        TextView tv_title = view.findViewById(R.id.itemTitle);
        tv_title.setText("选择"+title_role);
        Button bt_cancle = view.findViewById(R.id.btn_cancel);
        final PopWindowAdapter adapter =  new PopWindowAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(strings);
        adapter.setOnItemClickListener(new PopWindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Role data) {
                // The candidate's id becomes the party id as a string, and its role value is kept,
                // so the entry can be matched against the required roles later.
                Role role = new Role();
                role.setRole(data.getRole());
                role.setPartorId(String.valueOf(data.getId()));
                // A non-empty company name is shown and stored in place of the personal name.
                if(data.getCompanyName() != null && !"".equals(data.getCompanyName())){
                    textView.setText(data.getCompanyName());
                    role.setPartorName(data.getCompanyName());
                }else {
                    textView.setText(data.getName());
                    role.setPartorName(data.getName());
                }
                //修改时的角色单独的赋值
                if(localbody != null && isModify && localbody.getId() != 0){
                    // In edit mode for a submitted matter, entries with the same role value are
                    // dropped from modifyrole before the new pick is appended.
                    for (int i =0; i<modifyrole.size();i++){
                        if(modifyrole.get(i).getRole().equals(role.getRole())){
                            modifyrole.remove(i);
                        }
                    }
                    modifyrole.add(role);
                }else if(uproles.size() == 0){
                    uproles.add(role);
                }else{
                    // Removes the first entry with the same role value and stops, then appends, so
                    // choosing another candidate for a role replaces the old one rather than
                    // adding a second.
                    for (int i =0; i< uproles.size();i++){
                        if(role.getRole().equals( uproles.get(i).getRole())){
                            uproles.remove(i);
                            break;
                        }
                    }
                    uproles.add(role);
                }
                // Closes the popup once the pick is stored; cancel closes it without storing
                // anything.
                window.dismiss();

            }
        });
        view.isInEditMode();
        // Full screen width and content height; focusable plus outside-touchable lets a tap
        // outside close it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗外可点击
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        //设置底色是半透明，周边变暗
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // ARGB 0xB0000000 is black at alpha 176 of 255, about 69 percent opaque, which dims what
        // lies behind the popup.
        window.setBackgroundDrawable(dw);

        window.setAnimationStyle(R.style.take_photo_anim);

        // Anchored at the tapped row's view and shown at the bottom of the window, using the slide
        // style from resources.
        window.showAtLocation(textView,
                Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        //取消
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Required by TakePhotoPopWinDialog.ReturnType; it takes no action here.
     */
    @Override
    public void getCallback(int position, String str_item) {

    }



    /**
     * Handles a create result in three ways. For a reopened draft (createtime set) and for a
     * local-only matter in modify mode, it stores the server id and closes on success or keeps the
     * screen on rejection. For a fresh matter it updates the saveSQL row and then moves on whether
     * or not the server accepted it.
     */
    @Override
    public void createMatterSuccess(MattersResponse mattersResponse) {
        // Hides the progress overlay shown when the request was sent.
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        if(!isModify){
            //草稿箱模式
            if(createtime != null && !"".equals(createtime)){
                // A non-zero retCode means the server rejected the matter; save is re-enabled and
                // the user stays on the screen.
                if (mattersResponse.getRetCode() != 0) {
                    Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
                    save.setClickable(true);
                    return;
                }
                // Writing the forensic id marks the draft as submitted; once localbody.getId() is
                // non-zero, a later open in modify mode edits it through the modify request.
                localbody.setId(mattersResponse.getForensicId());
                localbody.setOrderno(mattersResponse.getOrderno());
                if(mattersResponse.getCheckStatus() != null){
                    localbody.setCheckStatus(mattersResponse.getCheckStatus());
                }
                try {
                    // Updates matterJson, id and checkStatus in the row keyed by this user and the
                    // incoming createtime.
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime), new KeyValue("matterJson",JSON.toJSONString(localbody)),new KeyValue("id",mattersResponse.getForensicId()),new KeyValue("checkStatus",mattersResponse.getCheckStatus()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();
            }else {
            //进投身份界面
            if (mattersResponse.getRetCode() == 0) {
                // A fresh matter's row was written by saveSQL, so it is found by saveSQLTime
                // rather than createtime.
                try {
                    if(mattersResponse.getCheckStatus() != null){
                        localbody.setCheckStatus(mattersResponse.getCheckStatus());
                    }
                    localbody.setId(mattersResponse.getForensicId());
                    localbody.setOrderno(mattersResponse.getOrderno());
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",saveSQLTime), new KeyValue("matterJson",JSON.toJSONString(localbody)),new KeyValue("id",mattersResponse.getForensicId()),new KeyValue("checkStatus",mattersResponse.getCheckStatus()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                //身份待补充
                if(Contacts.roles_unbind != null && Contacts.roles_unbind.size() >0){
                    // Unbound roles still need people, so AddPersonActivity comes next; otherwise
                    // the contract screen opens with isLocal set.
                    Intent intent = new Intent(this, AddPersonActivity.class);
                    intent.putExtra("createtime", saveSQLTime);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("modelId", modelId);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(this, ContractApplyActivity.class);
                    intent.putExtra("createtime", saveSQLTime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                    finish();
                }
            }else {
                // On rejection the saved row keeps id 0, but the flow still moves to the next
                // screen, keyed by saveSQLTime through the skip helpers.
                Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
                if (Contacts.roles_unbind != null && Contacts.roles_unbind.size()>0){
                    skipPersonActivity();
                }else {
                    skipContractActivity();
                }
            }
            }
        }else {
            //信息修改
            if (mattersResponse.getRetCode() != 0) {
                // Rejection in modify mode re-enables save and keeps the form open for another
                // try.
                Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
                save.setClickable(true);
                return;
            }
            // Copies the values captured in onClick, together with uproles, into localbody,
            // marking status "1" and stage "0" as saveSQL does for new drafts.
            localbody.setId(mattersResponse.getForensicId());
            localbody.setAddress(address);
            localbody.setOccurTime(time_str);
            localbody.setName(name);
            localbody.setNo(no);
            localbody.setAmount(amount);
            localbody.setPartorRole(uproles);
            localbody.setStatus("1");
            localbody.setStage("0");
            if(mattersResponse.getCheckStatus() != null){
                localbody.setCheckStatus(mattersResponse.getCheckStatus());
            }else {
                // With no checkStatus returned, the stored status is cleared instead of keeping an
                // older one.
                localbody.setCheckStatus(null);
            }
            String jsonStr = JSON.toJSONString(localbody);
            try {
                // Keyed by the incoming createtime; the id travels inside matterJson and is not
                // written as its own column here.
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime), new KeyValue("matterJson",jsonStr),new KeyValue("checkStatus",mattersResponse.getCheckStatus()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            finish();
        }
    }
    //上传失败后根据上传路径跳转
    @Override
    public void createMatterFailure(Throwable error) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        save.setClickable(true);
        Toast.makeText(this, ErrorUtils.showError(error), Toast.LENGTH_LONG).show();
        if (createtime != null && !"".equals(createtime)){
            finish();
        }
        else if (Contacts.roles_unbind != null && Contacts.roles_unbind.size()>0){
            Intent intent = new Intent(this,AddPersonActivity.class);
            // This branch is reached only when createtime is empty, so in practice saveSQLTime is
            // passed.
            if(createtime != null && !"".equals(createtime)){
                intent.putExtra("createtime",createtime);
            }else {
                intent.putExtra("createtime",saveSQLTime);
            }
            intent.putExtra("modelId",modelId);
            intent.putExtra("appstyle",appstyle);
            startActivity(intent);
            finish();
        }else {
            skipContractActivity();
        }
    }

    @Override
    public void getModelRoleCandidateListResult(ModelRoleCandidateResponse modelRoleCandidateResponse) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        // Shows the candidate popup anchored at the last tapped role row; an empty list gives a
        // toast asking the user to add candidates.
        if (modelRoleCandidateResponse.getData().size() != 0) {
            selectItem(modelRoleCandidateResponse.getData(), view);
        } else if (modelRoleCandidateResponse.getData().size() == 0) {
            Toast.makeText(this, "候选人列表为空，请添加对应的候选人！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getModelRoleCandidateListFailure(Throwable error) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();

        // The overlay is hidden first so the failure toast is not covered.
        Toast.makeText(this, ErrorUtils.showError(error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void OnBindItemClick(View view, Role role) {
        // The tapped row and role name are remembered before the list screen opens, because
        // onActivityResult writes the chosen name into this row.
        this.view = (TextView) view;
        title_role = role.getName();
        skipActivity();
    }

    /**
     * Opens the candidate list for this customer, model and role with request code 1; the result
     * is taken in onActivityResult.
     */
    private void skipActivity() {
        Intent intent = new Intent(this, ModelRoleListActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("rolename", title_role);
        startActivityForResult(intent, 1);
    }
    //获取从候选人界面返回的候选人的ID

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2 is handled, and requestCode is not checked; the result must carry the
        // chosen candidate as JSON under "role".
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            Role role = new Role();
            String json = data.getStringExtra("role");
            Role role1 = JSON.parseObject(json, Role.class);
            role.setRole(role1.getRole());
            // The candidate's id becomes the party id as a string, as in the popup handler, so
            // both pick paths store parties in the same form.
            role.setPartorId(String.valueOf(role1.getId()));
            if(role1.getCompanyName() != null && !"".equals(role1.getCompanyName())){
                view.setText(role1.getCompanyName());
                role.setPartorName(role1.getCompanyName());
            }else {
                view.setText(role1.getName());
                role.setPartorName(role1.getName());
            }
            //修改时的角色单独的赋值
            if(localbody != null && isModify && localbody.getId() != 0){
                // The last modifyrole entry with the same role value is removed before the new
                // party is added.
                Role role2 = new Role();
                for (int i =0;i<modifyrole.size();i++){
                    if(modifyrole.get(i).getRole().equals(role.getRole())){
                        role2 = modifyrole.get(i);
                    }
                }
                modifyrole.remove(role2);
                modifyrole.add(role);
            }else if(uproles.size() == 0){
                uproles.add(role);
            }else{
                // Same replacement for uproles: the last entry with the same role value is removed
                // when one exists, then the new party is appended.
                Role role3 = null;
                for (int i =0; i< uproles.size();i++){
                    if(role.getRole().equals(uproles.get(i).getRole())){
                        role3 = uproles.get(i);
                    }
                }
                if(role3 != null){
                    uproles.remove(role3);
                }
                uproles.add(role);
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches the save, default-save and time-picker clicks registered in initViews.
        switch (v.getId()) {
            case R.id.save:
               // Disabled at once so repeated taps cannot send twice; the validation, rejection
               // and failure branches that keep the form open re-enable it.
               save.setClickable(false);
                if (isModify){
                    //修改状态
                    if(localbody.getId() != 0){
                        // A matter already on the server can only be edited online; offline the
                        // button is re-enabled and nothing is saved.
                        if (NetWorkUtils.isNetworkConnected(this)){
                            modify();
                        }else {
                            Toast.makeText(this, "没有网络不能修改", Toast.LENGTH_SHORT).show();
                            save.setClickable(true);
                        }
                    }else {
                        // Modify mode on a draft without a server id: the fields are captured and
                        // the draft is created on the server as a new matter.
                        type = localbody.getType();
                        occurTime = ed_occurTime.getText().toString();
                        address = ed_address.getText().toString();
                        no = ed_no.getText().toString();
                        amount = ed_amount.getText().toString();
                        name = ed_name.getText().toString();

                        if (NetWorkUtils.isNetworkConnected(this)) {
                            boolean flg = conditionalJudgment(uproles);
                            if (flg) {
                                mSVProgressHUD.showWithStatus("提交中...");
                                // For this app id the name value is also sent as the address.
                                if("YYQZ".equals(fmAppId)){
                                    address = name;
                                }
                                CreateMattersRequest creatMatterRequest = new CreateMattersRequest(address, amount, modelId, modelName, name, no, time_str, type, uid, uproles,Contacts.scode);
                                createMatterPresenter.createMatter(creatMatterRequest);



                            } else {
                                Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
                                save.setClickable(true);
                            }
                        }else {
                            // Offline, the captured values and uproles are written into the draft
                            // row without validation, and the contract screen opens in local mode.
                            localbody.setAddress(address);
                            localbody.setOccurTime(time_str);
                            localbody.setName(name);
                            localbody.setNo(no);
                            localbody.setAmount(amount);
                            localbody.setPartorRole(uproles);
                            localbody.setStatus("1");
                            localbody.setStage("0");
                            String json = JSON.toJSONString(localbody);
                            try {
                                db.update(CreateMatterDB.class,
                                        WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime),
                                        new KeyValue("matterJson",json));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(this, ContractApplyActivity.class);
                            intent.putExtra("createtime", createtime);
                            intent.putExtra("modelId", modelId);
                            intent.putExtra("isLocal", true);
                            startActivity(intent);
                            finish();
                        }
                    }
                }else {
                    creatMatter();
                }

                break;
            case R.id.tv_occurTime_select:
                // Opens the date-time picker; the chosen time comes back through onDateSet.
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
            // Order inside a switch does not affect matching, so defaultsave still reaches its own
            // case after this default.
            default:
                break;
            case R.id.defaultsave:
                defaultCreate();
            break;
        }

    }
    /**
     * Validates the edit using modifyrole, captures the fields, and sends a modify request for
     * localbody's server id; the outcome arrives in modifyMattersInfoSuccess or
     * modifyMattersInfoFailure.
     */
    private void modify() {
        boolean flg = conditionalJudgment(modifyrole);
        if (flg) {
            type = localbody.getType();
            occurTime = ed_occurTime.getText().toString();
            address = ed_address.getText().toString();
            no = ed_no.getText().toString();
            amount = ed_amount.getText().toString();
            name = ed_name.getText().toString();

            mSVProgressHUD.showWithStatus("提交中...");
            ModifyMattersInfoRequest modifyMattersInfoRequest = new ModifyMattersInfoRequest(address, amount, localbody.getId(), name, no, time_str, type, modifyrole);
            modifyMattersInfoPresenter.modifyMattersInfo(modifyMattersInfoRequest);

        }else {
            Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
            save.setClickable(true);
        }
    }

    /**
     * Builds a new localbody from the captured fields and writes it as a new draft row with id 0,
     * whose key is the current time; this must run after the fields are captured, because it reads
     * the captured field values.
     */
    private void saveSQL() {
        localbody = new MattersInfoResponse();
        type = fmAppId;
        localbody.setType(fmAppId);
        localbody.setAddress(address);
        localbody.setOccurTime(time_str);
        localbody.setName(name);
        localbody.setNo(no);
        localbody.setAmount(amount);
        localbody.setPartorRole(uproles);
        localbody.setStatus("1");
        localbody.setStage("0");
        localbody.setNotary_flg(notary_flg);
        localbody.setNotarystore_flg(notarystore_flg);
        //格式化数据
        String json = JSON.toJSONString(localbody);

        //实例化数据管理类
        createMatterDB = new CreateMatterDB();
        createMatterDB.setId(0);
        createMatterDB.setType(type);
        createMatterDB.setUserId(String.valueOf(uid));
        createMatterDB.setName(name);
        createMatterDB.setNo(no);
        createMatterDB.setModelName(modelName);
        createMatterDB.setModelId(modelId);
        // Formatted to the second with sf; saveSQLTime becomes the key that the callbacks and the
        // next screens use to find this row.
        saveSQLTime = sf.format(System.currentTimeMillis());
        createMatterDB.setCreatetime(saveSQLTime);
        createMatterDB.setMatterJson(json);
        createMatterDB.setStatus("1");
        createMatterDB.setStage("0");
        createMatterDB.setUserName(Contacts.userName);
        createMatterDB.setNotaryDtime("");
        createMatterDB.setParticipator("");
        createMatterDB.setAppstyle(appstyle);
        createMatterDB.setCheckStatus(null);
        createMatterDB.setScode(Contacts.scode);
        try {
            // saveOrUpdate inserts the row, or updates it if the database already holds a matching
            // one.
            db.saveOrUpdate(createMatterDB);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //判断是否可以使用默认值
    private boolean defaultValus(ArrayList<Role> uproles) {
        // A lenient check used by default save: bound roles are required only when online, and
        // every visible empty field gets a placeholder ("暂缺", or "0" for amount) so the matter can
        // still be saved and sent.
        boolean successMet;
        String rolehas = "";
        // Concatenates the chosen role values; an empty result means nothing was picked at all.
        for (int  i=0; i< uproles.size(); i++){
            rolehas += uproles.get(i).getRole();
        }
        if (NetWorkUtils.isNetworkConnected(this)) {
            // An empty rolestr means the model has no bound roles, so only the placeholders are
            // applied.
            if (!"".equals(rolestr) ) {
                //进行对应角色对比，如果存在角色，则不需要进行下一步判断
                if ("".equals(rolehas)) {
                    conditionalReminder = "请选择" + rolestr;
                    successMet = false;
                }else {
                    // Strips each chosen role value from a copy of rolestr; with rolestr "AB" and
                    // one pick of role "A", temp becomes "B" and the reminder asks for "B". The
                    // check passes only when every bound role's name appears among the chosen role
                    // values.
                    String temp = rolestr;
                    for (int i = 0; i< uproles.size(); i++){
                        if(rolestr.contains(uproles.get(i).getRole())){
                            temp = temp.replace(uproles.get(i).getRole(),"");
                        }
                    }
                    if(!"".equals(temp)){
                        conditionalReminder = "请选择" + temp;
                        successMet = false;
                    }else {
                        // Visible fields left empty get the placeholder text, while filled ones
                        // are trimmed before use.
                        if (!"".equals(alias.getName())) {
                            if("".equals(ed_name.getText().toString())){
                                name = "暂缺";
                            }else {
                                name = ed_name.getText().toString().trim();
                            }
                        }
                        if (!"".equals(alias.getOccurTime())) {
                            // With no time picked, the placeholder text is sent instead of a
                            // formatted date.
                            if ("".equals(time_str)){
                                time_str = "暂缺";
                            }
                        }
                        if (!"".equals(alias.getAddress())) {
                            if("".equals(ed_address.getText().toString())){
                                address = "暂缺";
                            }else {
                                address = ed_address.getText().toString().trim();
                            }
                        }
                        if (!"".equals(alias.getNo())) {
                            if("".equals(ed_no.getText().toString())){
                                no = "暂缺";
                            }else {
                                no = ed_no.getText().toString().trim();
                            }
                        }
                        if (!"".equals(alias.getAmount())) {
                            if("".equals(ed_amount.getText().toString())){
                                amount = "0";
                            }else {
                                amount = ed_amount.getText().toString().trim();
                            }
                        }
                        successMet = true;
                    }
                }
            }else {
                // No bound roles: the placeholders are applied and the check passes.
                if (!"".equals(alias.getName())) {
                    if("".equals(ed_name.getText().toString())){
                        name = "暂缺";
                    }else {
                        name = ed_name.getText().toString().trim();
                    }
                }
                if (!"".equals(alias.getOccurTime())) {
                    if ("".equals(time_str)){
                        time_str = "暂缺";
                    }
                }
                if (!"".equals(alias.getAddress())) {
                    if("".equals(ed_address.getText().toString())){
                        address = "暂缺";
                    }else {
                        address = ed_address.getText().toString().trim();
                    }
                }
                if (!"".equals(alias.getNo())) {
                    if("".equals(ed_no.getText().toString())){
                        no = "暂缺";
                    }else {
                        no = ed_no.getText().toString().trim();
                    }
                }
                if (!"".equals(alias.getAmount())) {
                    if("".equals(ed_amount.getText().toString())){
                        amount = "0";
                    }else {
                        amount = ed_amount.getText().toString().trim();
                    }
                }
                successMet = true;
            }
        }else {
            // Offline the role check is skipped, so a draft can be saved locally with roles still
            // missing.
            if (!"".equals(alias.getName())) {
                if("".equals(ed_name.getText().toString())){
                    name = "暂缺";
                }else {
                    name = ed_name.getText().toString().trim();
                }
            }
            if (!"".equals(alias.getOccurTime())) {
                if ("".equals(time_str)){
                    time_str = "暂缺";
                }
            }
            if (!"".equals(alias.getAddress())) {
                if("".equals(ed_address.getText().toString())){
                    address = "暂缺";
                }else {
                    address = ed_address.getText().toString().trim();
                }
            }
            if (!"".equals(alias.getNo())) {
                if("".equals(ed_no.getText().toString())){
                    no = "暂缺";
                }else {
                    no = ed_no.getText().toString().trim();
                }
            }
            if (!"".equals(alias.getAmount())) {
                if("".equals(ed_amount.getText().toString())){
                    amount = "0";
                }else {
                    amount = ed_amount.getText().toString().trim();
                }
            }
            successMet = true;
        }
        return successMet;
    }
    //数据为空的判断时候能否上传
    private boolean conditionalJudgment(ArrayList<Role> uproles) {
        // A strict check used by save: the first visible field that is empty produces a
        // "<label>不能为空" reminder, amount must also pass RegularUtils.isMoney, and only then are
        // the bound roles checked.
        boolean successMet;
        String rolehas = "";
        for (int  i=0; i< uproles.size(); i++){
            rolehas += uproles.get(i).getRole();
        }
        if (!"".equals(alias.getType()) && "".equals(ed_type.getText().toString())) {
            conditionalReminder = alias.getType() + "不能为空";
            successMet = false;
        } else if (!"".equals(alias.getName()) && "".equals(ed_name.getText().toString())) {
            conditionalReminder = alias.getName() + "不能为空";
            successMet = false;
        } else if (!"".equals(alias.getOccurTime()) && "".equals(time_str)) {
            conditionalReminder = alias.getOccurTime() + "不能为空";
            successMet = false;
        } else if (!"".equals(alias.getAddress()) && "".equals(ed_address.getText().toString())) {
            conditionalReminder = alias.getAddress() + "不能为空";
            successMet = false;
        } else if (!"".equals(alias.getNo()) && "".equals(ed_no.getText().toString())) {
            conditionalReminder = alias.getNo() + "不能为空";
            successMet = false;
        } else if (!"".equals(alias.getAmount()) && "".equals(ed_amount.getText().toString())) {
            conditionalReminder = alias.getAmount() + "不能为空";
            successMet = false;
        } else if (!"".equals(alias.getAmount()) && !RegularUtils.isMoney(ed_amount.getText().toString().trim())) {
            conditionalReminder =  "金额不能小于0元!";
            successMet = false;
        } else {
            successMet = true;
        }
       // The bound-role check runs only online, so offline saves pass with just the fields filled.
       if(successMet ) {
           if (NetWorkUtils.isNetworkConnected(this)) {
               if (!"".equals(rolestr) ) {
                   //进行对应角色对比，如果存在角色，则不需要进行下一步判断
                   if ("".equals(rolehas)) {
                       conditionalReminder = "请选择" + rolestr;
                       successMet = false;
                   }else {
                       String temp = rolestr;
                       for (int i = 0; i< uproles.size(); i++){
                           if(rolestr.contains(uproles.get(i).getRole())){
                               temp = temp.replace(uproles.get(i).getRole(),"");
                           }
                       }
                       if(!"".equals(temp)){
                           conditionalReminder = "请选择" + temp;
                           successMet = false;
                       }else {
                           successMet = true;
                       }
                   }
               }
           }
       }
        return successMet;
    }
  //直接进入创建流程
    private void defaultCreate() {
        // Default save: placeholders are applied, the draft row is updated or created, and then
        // the matter is sent online or, offline, the flow moves on to the next screen.
        boolean flg = defaultValus(uproles);
        if (flg){
            // A reopened draft keeps its stored type and is updated in place, including the name
            // and no columns; without createtime, saveSQL creates the row.
            if(createtime != null && !"".equals(createtime)){
                type = localbody.getType();
                localbody.setAddress(address);
                localbody.setOccurTime(time_str);
                localbody.setName(name);
                localbody.setNo(no);
                localbody.setAmount(amount);
                localbody.setPartorRole(uproles);
                localbody.setStatus("1");
                localbody.setStage("0");
                String json = JSON.toJSONString(localbody);

                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime),
                            new KeyValue("matterJson",json),new KeyValue("name",name) ,new KeyValue("no",no));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else {
                //最初创建
                saveSQL();
            }
            //保存在本地
            if (NetWorkUtils.isNetworkConnected(this)) {
                // Sends the create request; createMatterSuccess or createMatterFailure then moves
                // the flow on.
                save.setClickable(false);
                mSVProgressHUD.showWithStatus("提交中...");
                if("YYQZ".equals(fmAppId)){
                    address = name;
                }
                CreateMattersRequest creatMatterRequest = new CreateMattersRequest(address, amount, modelId, modelName, name, no, time_str, type, uid, uproles,Contacts.scode);
                createMatterPresenter.createMatter(creatMatterRequest);


            }else {
                // Offline, the local row is enough, so the flow moves straight on by whether
                // people still need to be added.
                if (Contacts.roles_unbind != null && Contacts.roles_unbind.size()>0){
                    skipPersonActivity();
                }else {
                    skipContractActivity();
                }
            }
        }else {
            Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
            save.setClickable(true);
        }
    }
  //按照条件进入创建流程
    private void creatMatter() {
        // Strict save: after validation the raw text of the boxes, untrimmed unlike in
        // defaultValus, is captured, stored locally, and then submitted or carried to the next
        // screen.
        boolean flg = conditionalJudgment(uproles);
        if (flg) {
            // Captured only after conditionalJudgment passes, so a failed check leaves the earlier
            // captured values as they were.
            address = ed_address.getText().toString();
            no = ed_no.getText().toString();
            name = ed_name.getText().toString();
            amount = ed_amount.getText().toString();
            if(createtime != null && !"".equals(createtime)){
                type = localbody.getType();
                localbody.setAddress(address);
                localbody.setOccurTime(time_str);
                localbody.setName(name);
                localbody.setNo(no);
                localbody.setAmount(amount);
                localbody.setPartorRole(uproles);
                localbody.setStatus("1");
                localbody.setStage("0");
                String json = JSON.toJSONString(localbody);

                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime),
                            new KeyValue("matterJson",json),new KeyValue("name",name) ,new KeyValue("no",no));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else {
                //最初创建
                saveSQL();
            }
            //保存在本地
            if (NetWorkUtils.isNetworkConnected(this)) {
                save.setClickable(false);
                mSVProgressHUD.showWithStatus("提交中...");
                if("YYQZ".equals(fmAppId)){
                    address = name;
                }
                CreateMattersRequest creatMatterRequest = new CreateMattersRequest(address, amount, modelId, modelName, name, no, time_str, type, uid, uproles,Contacts.scode);
                createMatterPresenter.createMatter(creatMatterRequest);


            }else {
                if (Contacts.roles_unbind != null && Contacts.roles_unbind.size()>0){
                    skipPersonActivity();
                }else {
                    skipContractActivity();
                }
            }
        }else {
            Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
            save.setClickable(true);
        }
    }

    /**
     * Passes the draft key that identifies the row (the incoming createtime, otherwise
     * saveSQLTime) and closes this screen.
     */
    private void skipPersonActivity() {
        Intent intent = new Intent(this, AddPersonActivity.class);
        if (createtime != null && !"".equals(createtime)) {
            intent.putExtra("createtime", createtime);
        } else {
            intent.putExtra("createtime", saveSQLTime);
        }
        intent.putExtra("appstyle", appstyle);
        intent.putExtra("modelId", modelId);
        startActivity(intent);
        finish();
    }

    private void skipContractActivity() {
        // Same key rule as skipPersonActivity; isLocal tells the contract screen to work from the
        // local row.
        Intent intent = new Intent(this, ContractApplyActivity.class);
        if (createtime != null && !"".equals(createtime)) {
            intent.putExtra("createtime", createtime);
        } else {
            intent.putExtra("createtime", saveSQLTime);
        }
        intent.putExtra("modelId", modelId);
        intent.putExtra("appstyle", appstyle);
        intent.putExtra("isLocal", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formats the picked millisecond value with sf; time_str, not the label, is what
        // validation checks and what requests send.
        time_str = getDateToString(millseconds);
        tv_occurTime_select.setText(time_str);
    }
    /**
     * Formats with the shared sf pattern, to whole seconds.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
    //修改
    @Override
    public void modifyMattersInfoSuccess(MattersInfoResponse mattersInfoResponse) {
        // The response body is not read; localbody is updated from the values captured in modify()
        // and from modifyrole, then saved to the row keyed by createtime.
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        localbody.setAddress(address);
        localbody.setOccurTime(time_str);
        localbody.setName(name);
        localbody.setNo(no);
        localbody.setAmount(amount);
        localbody.setPartorRole(modifyrole);
        String json = JSON.toJSONString(localbody);
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime), new KeyValue("matterJson",json),new KeyValue("no",no),new KeyValue("name",name));
        } catch (DbException e) {
            e.printStackTrace();
        }
        finish();

    }
    @Override
    public void modifyMattersInfoFailure(Throwable error) {
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
        // Re-enables save so the edit can be sent again.
        save.setClickable(true);
        Toast.makeText(this, ErrorUtils.showError(error), Toast.LENGTH_LONG).show();
    }
}
