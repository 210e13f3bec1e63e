/*
 * Builds the home screen: a banner, a scrolling message ticker and a grid of business models the
 * user can open. On creation it reads login and role flags from shared preferences, then asks
 * presenters for the company auth state, a page of messages and the model list, and each presenter
 * answers through one of the callback methods here. Online, models come from the server and new
 * ones are cached in the local xUtils database; offline, they are read back from that cache. Only
 * models whose appstyle is "CD" are kept, and when exactly one exists the grid swaps to a second
 * adapter listing that model plus its data-bound roles from a detail request. Clicks on grid
 * items, messages and text links start other activities, with one link gated on the auth codes
 * saved by the user info callback.
 */
package com.lordevik.notarization.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.admin.activity.BusinessManagementActivity;
import com.lordevik.admin.activity.moduleRole.ModuleRoleManageActivity;
import com.lordevik.admin.customModelList.contract.CustomModelListContract;
import com.lordevik.admin.customModelList.presenter.CustomModelListPresenter;
import com.lordevik.base.Constants;
import com.lordevik.base.adapter.BusinessAdapter;
import com.lordevik.base.adapter.BusinessXAdapter;
import com.lordevik.base.baseModule.BusinessModel;
import com.lordevik.base.requestBean.CustomModelListRequest;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.BusinessXResponse;
import com.lordevik.base.responseBean.CustomModelListResponse;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.common.NotaryConfig.NotaryActivity;
import com.lordevik.imp.OnHeadlineSelectedListener;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforPresenter;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.ui.acticity.MessageDetialActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.contractview.MessageListContract;
import com.lordevik.ui.contractview.ModeInfoContract;
import com.lordevik.ui.presenter.MessageListPresenter;
import com.lordevik.ui.presenter.ModeInfoPresenter;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.SpaceItemDecoration;
import com.lordevik.view.TipView;
import com.lordevik.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.topca.lordevik.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * Implements every presenter view contract and adapter listener it uses, so all replies and clicks
 * come back to this one object and share its fields.
 */
public class HomeFragment extends Fragment implements  View.OnClickListener,MessageListContract.View,
        UserInforContract.View ,TipView.OnItemMessageClickListenter,CustomModelListContract.View, BusinessAdapter.OnBusinessListener,
        ModeInfoContract.View,BusinessXAdapter.OnBusinessXListener {
    @BindView(R.id.banner_img)
    ImageView banner_img;
    private static final String TIP_PREFIX = "this is tip No.";
    private boolean isNotary;
    private boolean isNotarystore;
    @BindView(R.id.message_context)
    TipView message_context;
    List<String> imags = new ArrayList<>();
    @BindView(R.id.more_txt)
    TextView more_txt;
    /**
     * Bound to the notary_notice_img view id, not to a view named after this field.
     */
    @BindView(R.id.notary_notice_img)
    ImageView map_navogation_img;
    MessageListPresenter presenter;
    UserInforPresenter userInforPresenter;
    CustomModelListPresenter customModelListPresenter;
    GridLayoutManager gridLayoutManager;
    GridLayoutManager gridLayoutXManager;
    /**
     * Parsed once in init and cast to int for every request, so a stored value above
     * Integer.MAX_VALUE would wrap.
     */
    long uid;
    /**
     * These two are assigned only in the passing branch of showUserInfor and read by onClick;
     * until such a reply arrives both stay null, so the more_txt check fails and a toast is shown.
     */
    String resultCode;
    String authCode;
    @BindView(R.id.rv_business_zj)
    RecyclerView rv_business;
    @BindView(R.id.online_business)
    TextView online_business;
    BusinessAdapter businessAdapter;
    private BusinessXAdapter businessXAdapter;
    private ModeInfoPresenter modeInfoPresenter;
    /**
     * Models with appstyle "CD" gathered from the server or the cache; its size picks which
     * adapter the grid uses.
     */
    private ArrayList<UsableModelBean> evdence_cds = new ArrayList<>();
    /**
     * Rows for businessXAdapter: one model entry per "CD" model from addBusiness, followed by role
     * entries appended in getModeDetailSuccess.
     */
    private ArrayList<BusinessXResponse> businessXResponses = new ArrayList<>();
    private UsableModelBean usableModelBean;
    DbManager db;
    /**
     * Overwritten for each item in the getCustomModelListSuccess loop before saveUsableModelDB
     * runs for that item, so both values belong to the item being saved.
     */
    String appstyle;
    String fmAppId;
    @BindView(R.id.tv_baoquan)
    TextView tv_baoquan;
    @BindView(R.id.notary_notice)
    TextView notary_notice;
    @BindView(R.id.tb_notary_name)
    TitleBar tb_notary_name;
    /**
     * Separate from the lower-case appstyle field; it holds the value read from preferences in
     * init.
     */
    private String Appstyle;
    private ArrayList<Integer> localImages = new ArrayList<>();
    /**
     * Set in onAttach from the host activity.
     */
    OnHeadlineSelectedListener mCallback;

    /**
     * 获取代表图片的Resouce ID
     *
     * @param variableName 图片的名字
     * @param c            Resource所在类的Class,通常是Drawable.class或Mipmap.class
     * @return 图片的ID，如果找不到该图片，则返回-1
     */
    public static int getResId(String variableName, Class<?> c) {
        // getInt is passed the Field itself as the instance argument; for a static field such as
        // an R.drawable constant Java ignores that argument. Any exception, such as a missing name
        // or a field that is not an int, falls into the catch.
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * ButterKnife.bind must run before init, because init reads the bound views at once;
     * attachToRoot is false so the fragment manager adds the view itself.
     */
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        init();

        return view;

    }


    /**
     * Casting here makes a host that lacks the listener fail on attach with a clear message, not
     * later when mCallback is used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Sets up views and adapters, then starts the network requests; replies arrive later through
     * the callback methods below.
     */
    private void init() {
        WindowManager wm= (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        double width = wm.getDefaultDisplay().getWidth();
        // Banner height is screen width divided by 2.5, for example 1080 px wide gives (int) 432.0
        // = 432 px; the cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner_img.getLayoutParams();
        layoutParams.height = (int) (width/2.5);
        banner_img.setLayoutParams(layoutParams);
           db = BaseApplication.dbManager;
           // getParam returns Object, so each flag must have been stored as a boolean; false is
           // used when the key is absent.
           isNotary = (boolean) SharedPreferencesUtils.getParam(getContext(),"isNotary",false);
           isNotarystore = (boolean) SharedPreferencesUtils.getParam(getContext(),"isNotarystore",false);
           if (isNotary){
               online_business.setText("----在线公证----");
           }
           // When both flags are true this branch runs second, so the store text wins.
           if (isNotarystore){
               online_business.setText("----在线存证----");
               tv_baoquan.setVisibility(View.VISIBLE);
           }
          tb_notary_name.setLeftTile(Constants.Notary_name);

        Appstyle = SharedPreferencesUtils.getParam(getActivity(), "Appstyle", "").toString();
        rv_business.setVisibility(View.VISIBLE);
        rv_business.setVisibility(View.VISIBLE);
        rv_business.addItemDecoration(new SpaceItemDecoration(2));
        businessAdapter = new BusinessAdapter(getActivity());
        businessAdapter.setOnBussinessListener(this);
        // Four columns in both grids.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_business.setHasFixedSize(true);
        rv_business.setLayoutManager(gridLayoutManager);
        rv_business.setAdapter(businessAdapter);
        // The X adapter and its layout manager are created but not attached; they are swapped into
        // rv_business only when exactly one "CD" model is found.
        businessXAdapter = new BusinessXAdapter(getActivity());
        businessXAdapter.setOnBussinessXListener(this);
        gridLayoutXManager = new GridLayoutManager(getActivity(), 4);
        message_context.setItemMessageClick(this);

        // getResId gives -1 when no drawable named banner_0 exists, and that -1 is added as is.
        localImages.add(getResId("banner_0",R.drawable.class));

        banner_img.setImageDrawable(getResources().getDrawable(R.mipmap.banner_img));

           message_context.setItemMessageClick(this);
           more_txt.setOnClickListener(this);
           notary_notice.setOnClickListener(this);
           tv_baoquan.setOnClickListener(this);
           map_navogation_img.setOnClickListener(this);
        presenter = new MessageListPresenter(this);
        // parseLong throws NumberFormatException if the stored uid is empty or not numeric, so a
        // numeric uid must be saved before this screen is created.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        userInforPresenter = new UserInforPresenter(this);
        UserInforResquest userInforResquest = new UserInforResquest((int) uid);
        userInforPresenter.getUserInfor(userInforResquest);
        MessageListRequest request = new MessageListRequest(1, 10, 0, (int) uid);
        presenter.getMessageList(request);
        // modeInfoPresenter is created in both branches because the single-model path calls it and
        // onDestroy detaches it; customModelListPresenter exists only when online.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            customModelListPresenter = new CustomModelListPresenter(this);
            CustomModelListRequest customModelListRequest = new CustomModelListRequest((int) uid, 1, 100);
            customModelListPresenter.getCustomModelList(customModelListRequest);
            modeInfoPresenter = new ModeInfoPresenter(this);
        }else{
            // Offline: fall back to the models cached in the local database
            modeInfoPresenter = new ModeInfoPresenter(this);
            selectUsableModelDB();
        }
    }

    /**
     * Offline path that mirrors getCustomModelListSuccess on cached rows. Example: three cached
     * rows with one "CD" row switch the grid to the X adapter and request that model's detail; two
     * "CD" rows are shown in the plain grid instead.
     */
    private void selectUsableModelDB() {
        try {
          List<UsableModelBean>  bean = db.findAll(UsableModelBean.class);
            // A null or empty result leaves the grid with no data.
            if (bean != null &&bean.size() > 0) {
                for (int i = 0; i <bean.size() ; i++) {
                        if ("CD".equals(bean.get(i).getAppstyle())) {
                            evdence_cds.add(bean.get(i));
                            businessXResponses.add( addBusiness(bean.get(i)));
                        }
                }
                if (evdence_cds.size()  == 1) {
                    rv_business.setLayoutManager(gridLayoutXManager);
                    rv_business.setAdapter(businessXAdapter);
                    ModelInfoRequest modelInfoRequest = new ModelInfoRequest(evdence_cds.get(0).getCustomerModelId(), (int) uid);
                    modeInfoPresenter.getModeDetail(modelInfoRequest);
                }else {
                    businessAdapter.setData(evdence_cds);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles clicks on more_txt, notary_notice and tv_baoquan; any other id hits the default case
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_txt:
                // Passes when authCode is "2" or "4" or resultCode is "3"; equals on a null field
                // simply returns false.
                if ("2".equals(authCode) || "4".equals(authCode) || "3".equals(resultCode)) {
                    Intent intent2 = new Intent(getActivity(), MessageListActivity.class);
                    startActivity(intent2);
                }else {
                    Toast.makeText(getActivity(),"您的企业认证未完成,暂不能办理相关业务",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.notary_notice:
                Intent intent4 = new Intent(getActivity(), NotaryActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_baoquan:
                // Opens MainActivity with extras index=1 and type=2 for that activity to read.
                Intent intent5 = new Intent(getActivity(),MainActivity.class);
                intent5.putExtra("index",1);
                intent5.putExtra("type",2);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }


    /**
     * Builds 20 strings, TIP_PREFIX plus 100 through 119.
     */
    private List<String> generateTips() {
        List<String> tips = new ArrayList<>();
        for (int i = 100; i < 120; i++) {
            tips.add(TIP_PREFIX + i);
        }
        return tips;
    }

    @Override
    public void getMessagelist(MessageResponse response) {
        // A null or empty list leaves the ticker's current messages in place.
        if (response.getData() != null &&response.getData().size() > 0){
            message_context.setTipMessage(response.getData());
        }
    }

    @Override
    public void getMessageFail(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();

    }

    /**
     * Saves the company auth state to preferences so other screens can read it, and sets the
     * fields that onClick checks.
     */
    @Override
    public void showUserInfor(UserInfor infor) {
      // None of the passing codes: both keys are cleared first, then any non-null codes are
      // written, so a missing code ends up as an empty string.
      if (!"2".equals(infor.getCompanyAuthCode()) && !"4".equals(infor.getCompanyAuthCode()) && !"3".equals(infor.getCompanyResultCode())){
          SharedPreferencesUtils.setParam(getActivity(),"resultCode","");
          SharedPreferencesUtils.setParam(getActivity(),"authCode","");
          if (infor.getCompanyResultCode() != null) {
              SharedPreferencesUtils.setParam(getActivity(),"resultCode",infor.getCompanyResultCode());
          }
          if (infor.getCompanyAuthCode() != null) {
              SharedPreferencesUtils.setParam(getActivity(),"authCode",infor.getCompanyAuthCode());
          }
      }else {
          // Passing branch writes only one key. Example: authCode "4" with resultCode "1" stores
          // authCode "4" and leaves resultCode as it was.
          if ("3".equals(infor.getCompanyResultCode())){
              SharedPreferencesUtils.setParam(getActivity(),"resultCode",infor.getCompanyResultCode());
          }else {
              SharedPreferencesUtils.setParam(getActivity(),"authCode",infor.getCompanyAuthCode());
          }
          if (infor.getEnterpriseDID() != null){
              SharedPreferencesUtils.setParam(getActivity(),"enterpriseDID",infor.getEnterpriseDID());
          }else {
              // When the reply carries no enterpriseDID, this fixed string is stored instead.
              SharedPreferencesUtils.setParam(getActivity(),"enterpriseDID","B20161015091800000001" );
          }
          resultCode = infor.getCompanyResultCode();
          authCode = infor.getCompanyAuthCode();
          more_txt.setOnClickListener(this);
      }

    }

    /**
     * Asks for user info on every resume so the auth fields follow changes made on other screens;
     * on first display this is a second request after the one from init.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInforResquest userInforResquest = new UserInforResquest((int) uid);
        userInforPresenter.getUserInfor(userInforResquest);

    }

    /** Replies that come after the home is gone (the screen turned) are dropped by the presenters. */
    @Override
    public void onDestroy() {
        // Of the four presenters only customModelListPresenter needs a null check, as init builds
        // the others on both paths.
        super.onDestroy();
        presenter.detachView();
        userInforPresenter.detachView();
        if (customModelListPresenter != null) customModelListPresenter.detachView();
        modeInfoPresenter.detachView();
    }

    /**
     * Shows the error text that ErrorUtils derives from the throwable.
     */
    @Override
    public void getFail(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();

    }
    @Override
    public void OnItemMessageClick(View view, MessageResponse.Data data) {
        // Passes the message id, content, formatted creation time and title to the detail screen
        // as extras.
        Intent intent = new Intent(getActivity(), MessageDetialActivity.class);
        intent.putExtra("messageid", data.getId());
        intent.putExtra("messageContent", data.getContent());
        intent.putExtra("messagetime", data.getFormatCreateTime());
        intent.putExtra("messagetitle", data.getTitle());
        startActivity(intent);
    }
    @Override
    public void getCustomModelListSuccess(CustomModelListResponse response) {
            // A null response or data list does nothing. An empty or all non-"CD" list still
            // reaches the else branch, which gives the grid an empty list.
            if (response != null && response.getData() != null) {
                for (int i = 0; i < response.getData().size(); i++) {
                    appstyle = response.getData().get(i).getAppstyle();
                    fmAppId = response.getData().get(i).getFmAppId();
                    if ("CD".equals(response.getData().get(i).getAppstyle())) {
                        evdence_cds.add(response.getData().get(i));
                        businessXResponses.add( addBusiness(response.getData().get(i)));
                        // Each "CD" model is offered to the local cache so the offline path can
                        // show it later.
                        saveUsableModelDB(response.getData().get(i));
                    }
                }
                if (evdence_cds.size() == 1) {
                    rv_business.setLayoutManager(gridLayoutXManager);
                    rv_business.setAdapter(businessXAdapter);
                    ModelInfoRequest modelInfoRequest = new ModelInfoRequest(evdence_cds.get(0).getCustomerModelId(), (int) uid);
                    modeInfoPresenter.getModeDetail(modelInfoRequest);
                } else {
                    businessAdapter.setData(evdence_cds);
                }
        }
    }

    /**
     * Copies the model's fields into a grid row; roleName and gtype are not set, which is how
     * OnBusinessXClick tells a model row from a role row.
     */
    private BusinessXResponse addBusiness(UsableModelBean customModel) {
        BusinessXResponse businessX = new BusinessXResponse();
        businessX.setAppstyle(customModel.getAppstyle());
        businessX.setCrtTime(customModel.getCrtTime());
        businessX.setCustomerId(customModel.getCustomerId());
        businessX.setCustomerModelId(customModel.getCustomerModelId());
        businessX.setCustomerName(customModel.getCustomerName());
        businessX.setDeliveryType(customModel.getDeliveryType());
        businessX.setForensicModelId(customModel.getForensicModelId());
        businessX.setModelName(customModel.getModelName());
        businessX.setModelVerNum(customModel.getModelVerNum());
        businessX.setNotary_flg(customModel.getNotary_flg());
        businessX.setNotary_sponsor(customModel.getNotary_sponsor());
        businessX.setNotary_type(customModel.getNotary_type());
        businessX.setNotarystore_flg(customModel.getNotarystore_flg());
        businessX.setNotarystore_sponsor(customModel.getNotarystore_sponsor());
        businessX.setStatus(customModel.getStatus());
        businessX.setType(customModel.getType());
        businessX.setUseStatus(customModel.getUseStatus());
        businessX.setFmAppId(customModel.getFmAppId());
        return businessX;
    }
    /**
     * Caches a model only when no row with the same customerModelId exists; existing rows are
     * never updated. appstyle and fmAppId come from the fields set by the caller's loop, not from
     * customModel.
     */
    private void saveUsableModelDB(UsableModelBean customModel) {
        int customerModelId = customModel.getCustomerModelId();
         usableModelBean = new UsableModelBean();
        usableModelBean.setAppstyle(appstyle);
        usableModelBean.setCrtTime(customModel.getCrtTime());
        usableModelBean.setCustomerId(customModel.getCustomerId());
        usableModelBean.setCustomerModelId(customerModelId);
        usableModelBean.setCustomerName(customModel.getCustomerName());
        usableModelBean.setDeliveryType(customModel.getDeliveryType());
        usableModelBean.setForensicModelId(customModel.getForensicModelId());
        usableModelBean.setModelName(customModel.getModelName());
        usableModelBean.setModelVerNum(customModel.getModelVerNum());
        usableModelBean.setNotary_flg(customModel.getNotary_flg());
        usableModelBean.setNotary_sponsor(customModel.getNotary_sponsor());
        usableModelBean.setNotary_type(customModel.getNotary_type());
        usableModelBean.setNotarystore_flg(customModel.getNotarystore_flg());
        usableModelBean.setNotarystore_sponsor(customModel.getNotarystore_sponsor());
        usableModelBean.setStatus(customModel.getStatus());
        usableModelBean.setType(customModel.getType());
        usableModelBean.setUseStatus(customModel.getUseStatus());
        usableModelBean.setFmAppId(fmAppId);
        try {
            // Looks up rows with this customerModelId; only when none exist is the new bean saved.
            List<UsableModelBean> bean = db.selector(UsableModelBean.class).where("customerModelId","=",customerModelId).findAll();
            if (bean == null || bean.size() <= 0) {
                Log.i("TAG", "保存 " + customerModelId);
                db.saveOrUpdate(usableModelBean);
            }
            // Counts every cached row only for the log line.
            int si = db.selector(UsableModelBean.class).findAll().size();
            Log.i("TAG", "保存到数据库的总数" + si);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCustomModelListFailure(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }


    /**
     * Opens the management screen with the tapped model's id and name; a null model is ignored.
     */
    @Override
    public void OnBusinessClick(View view, UsableModelBean customModel) {
                if (customModel != null) {
                    customModel.getCustomerId();
                    Intent intent = new Intent(getActivity(), BusinessManagementActivity.class);
                    intent.putExtra("customerModelId", customModel.getCustomerModelId());
                    intent.putExtra("modelName", customModel.getModelName());
                    getActivity().startActivity(intent);
                }
    }

    /**
     * Reply to the detail request made for the single "CD" model; predefineModel holds JSON that
     * describes its roles.
     */
    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        if (!"".equals(respose.getPredefineModel())) {

        // Line breaks are removed from the text before fastjson parses it into a BusinessModel.
        String json = respose.getPredefineModel().replaceAll("\n","");
            BusinessModel businessModel = JSON.parseObject(json, BusinessModel.class);
            // When entityInfo is marked skip, no roles are added. Otherwise each role with
            // databind true becomes a row; example: roles A (true) and B (false) give rows [model,
            // A].
            if (!businessModel.getEntityInfo().isSkip()) {
                if (businessModel.getRoles() != null && businessModel.getRoles().size() > 0) {
                    for (int i = 0; i < businessModel.getRoles().size(); i++) {
                            if (businessModel.getRoles().get(i).isDatabind()) {
                                BusinessXResponse businessX = new BusinessXResponse();
                                // Role rows reuse the id of the first (only) "CD" model, since
                                // this path runs only when exactly one exists.
                                businessX.setCustomerModelId(evdence_cds.get(0).getCustomerModelId());
                                businessX.setRoleName(businessModel.getRoles().get(i).getName());
                                businessX.setGtype(businessModel.getRoles().get(i).getGtype());
                                businessXResponses.add(businessX);
                            }
                    }
                }
            }
            if (businessXResponses != null && businessXResponses.size() > 0) {
                businessXAdapter.setData(businessXResponses);
            }

    }else {
            // An empty predefineModel string shows a toast and leaves the grid as it is.
            Toast.makeText(getActivity(),"模型获取失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();

    }

    /**
     * The two checks are independent: rows with a modelName open ItemBusinessActivity and rows
     * with a gtype open ModuleRoleManageActivity, so a row with both fields set would start both.
     */
    @Override
    public void OnBusinessXClick(View view, BusinessXResponse customModel) {
        if (customModel.getModelName() != null) {
            Intent intent = new Intent(getActivity(),ItemBusinessActivity.class);
            intent.putExtra("modelId",customModel.getCustomerModelId());
            intent.putExtra("modelName",customModel.getModelName());
            getActivity().startActivity(intent);
        }
      if (customModel.getGtype() != null) {
          Intent intent = new Intent(getActivity(), ModuleRoleManageActivity.class);
          intent.putExtra("customerModelId",customModel.getCustomerModelId());
          intent.putExtra("roleName",customModel.getRoleName());
          intent.putExtra("gtype",customModel.getGtype());
          startActivity(intent);
      }
    }


}
