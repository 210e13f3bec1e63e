/*
 * The home screen fragment shows the user's business modules in two lists: a four-column grid for
 * modules whose appstyle is "ZJ", and a divided vertical list for all other modules. Each resume
 * first fills both lists from modules cached in the local database. When a network is available it
 * then fetches the authorized module list, rebuilds the cache from one detail request per module,
 * and reloads once every reply is saved. A module tap checks the stored audit code and hands the
 * module's predefined JSON to HomeSkipActivityUtils. Recording, phone and VoIP callbacks then
 * reuse json, mcustomModel and telNumber from the latest accepted tap, so they depend on a tap
 * having happened first.
 */
package com.lordevik.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.BaseFragment;
import com.lordevik.base.Constants;
import com.lordevik.base.adapter.MainCDBAdapter;
import com.lordevik.base.adapter.MainZJAdapter;
import com.lordevik.base.baseModule.BusinessModel;
import com.lordevik.base.baseModule.VoipInfo;
import com.lordevik.base.requestBean.GetTietongSubAccountInfoRequest;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.responseBean.GetTietongSubAccountInfoResponse;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.base.responseBean.UpdateAPPResponse;
import com.lordevik.base.responseBean.UsableModeResponse;
import com.lordevik.common.NotaryConfig.NotaryActivity;
import com.lordevik.salesMan.telrecording.PhoneBroadcastReceiver;
import com.lordevik.salesMan.telrecording.RomReceiver;
import com.lordevik.salesMan.telrecording.TelRecoderingDialog;
import com.lordevik.salesMan.telrecording.TelService;
import com.lordevik.ui.acticity.GuidePageActivity;
import com.lordevik.ui.acticity.MessageListActivity;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.ui.contractview.GetSubAccountContract;
import com.lordevik.ui.contractview.ModeInfoContract;
import com.lordevik.ui.contractview.UpdateAppContract;
import com.lordevik.ui.contractview.UsableModeContract;
import com.lordevik.ui.presenter.GetSubAccountPresenter;
import com.lordevik.ui.presenter.ModeInfoPresenter;
import com.lordevik.ui.presenter.UpdateAppPresenter;
import com.lordevik.ui.presenter.UsableModePresenter;
import com.lordevik.utils.DButils;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.HomeSkipActivityUtils;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.lordevik.utils.UUIDTool;
import com.lordevik.utils.YtxLoginUtil;
import com.lordevik.view.DetectionUpdate;
import com.lordevik.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.authentication.mypush.NimLogin;
import com.authentication.mypush.imp.IMLoginInteraction;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.modleactivity.LiveingRecording;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.business.inter_face.BRInteraction;
import com.topca.lordevik.R;
import com.yuntongxun.ecdemo.ui.YTXCallBackInterface;
import com.yuntongxun.ecdemo.ui.voip.VoIPCallHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * One instance acts as the listener for adapters, presenters, recording activities, broadcast
 * receivers, IM login and the VoIP helper, so all their results arrive here and share this
 * object's fields.
 */
public class RestructureHomeFragment extends BaseFragment implements View.OnClickListener, HomeSkipActivityUtils.DialogBtnClickListener, BRInteraction, UsableModeContract.View, ModeInfoContract.View, MainCDBAdapter.OnBusinessBListener, MainZJAdapter.OnBusinessListener, YTXCallBackInterface, IMLoginInteraction, GetSubAccountContract.View, UpdateAppContract.View {
    private static final String DOWNLOAD_NAME = "example.apk";
    /**
     * Sent as the callId extra when a VoIP call result opens ActionActivity.
     */
    public static String UUID;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    private RecyclerView rv_business_zj;
    private RecyclerView rv_business_cd;
    private MainCDBAdapter cdbAdapter;
    private MainZJAdapter zjAdapter;
    /**
     * Database taken from BaseApplication; getModule drops the cached UsableModelBean table
     * through it before rebuilding the cache.
     */
    private DbManager db;
    /**
     * 认证审核状态验证
     */
    private String AuditCode;
    private TextView notary_notice;

    /**
     * Read from preferences on every resume, then sent both in the module request and in the
     * ActionActivity extras.
     */
    private String scode;
    /**
     * 自定义模块授权接口
     */
    private UsableModePresenter usableModePresenter;

    /**
     * Grid entries; both this list and models_cd are cleared and refilled on each cache load and
     * on each server response.
     */
    private ArrayList<UsableModelBean> models_zj = new ArrayList<>();
    private ArrayList<UsableModelBean> models_cd = new ArrayList<>();
    /**
     * Full list from the last server response; its size is the number of saved detail replies that
     * triggers a reload.
     */
    private ArrayList<UsableModelBean> models = new ArrayList<>();
    /**
     * Collects the fmAppId of cached modules; it is only checked for "YDLY" to decide whether to
     * request the VoIP sub-account.
     */
    private ArrayList<String> fmappids = new ArrayList<>();
    /**
     * 自定义模块详情接口
     */
    private ModeInfoPresenter modeInfoPresenter;
    /**
     * Predefined model of the last tapped module, with newlines removed; setFilename and
     * callBackYTXFilepath parse it, so they need an earlier tap.
     */
    private String json;
    /**
     * 电话号码
     */
    private String telNumber;
    /**
     * 电话的接口回调
     */
    private TelRecoderingDialog.ReturnTelNumber returnTelNumber;
    /**
     * Parsed from the "uid" preference; it defaults to "", which Long.parseLong rejects, so a uid
     * must be stored before this screen opens.
     */
    private long userID;

    /**
     * Set while a server module list is being processed, and it gates saving detail replies to the
     * database.
     */
    private boolean isUpData;
    /**
     * Counts detail replies saved to the database; it resets to 0 at the start of each refresh and
     * again when it reaches models.size().
     */
    private int requestCount = 0;
    private ImageView imagebar;
    /**
     * Module accepted by the last tap; later callbacks read its customer and model fields.
     */
    private UsableModelBean mcustomModel;
    private GetSubAccountPresenter subAccountPresenter;
    private TitleBar tb_notary_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        ButterKnife.bind(this, view);
        // initview must run before inindata, because inindata attaches adapters and layout
        // managers to the RecyclerViews that initview looks up.
        initview(view);

        inindata();
        SharedPreferencesUtils.getParam(getActivity(), "licenseCode", "").toString();
        userID = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());

        // The listener is registered before login starts so that setlogin receives the result and
        // can retry.
        NimLogin.setIMLoginInteraction(this);
        NimLogin.initlogin(BaseApplication.Accout, BaseApplication.acctoken, getActivity());

        return view;
    }

    private void initview(View view) {

        imagebar = (ImageView) view.findViewById(R.id.banner_img);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Banner height is screen width divided by 2.5, so a 1080 px wide screen gives a 432 px
        // tall banner, kept at a fixed 2.5:1 ratio.
        double width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagebar.getLayoutParams(); //取横幅图片当前的布局参数
        params.height = (int) (width / 2.5);// 高度按屏幕宽度的比例设置
        imagebar.setLayoutParams(params);
        imagebar.setImageDrawable(getResources().getDrawable(R.mipmap.banner_img));

        tb_notary_name = (TitleBar) view.findViewById(R.id.tb_notary_name);
        tb_notary_name.setLeftTile(Constants.Notary_name);
        // For the "XHGZ" app style the title shows a fixed name and the left title is cleared;
        // otherwise the left title keeps Constants.Notary_name.
        if ("XHGZ".equals(BaseApplication.appStyle)) {
            tb_notary_name.setTitle("示例机构");
            tb_notary_name.setLeftTile(""); //左标题设置为空
        }
        rv_business_zj = (RecyclerView) view.findViewById(R.id.rv_business_zj);
        rv_business_cd = (RecyclerView) view.findViewById(R.id.rv_business_cd);

        notary_notice = (TextView) view.findViewById(R.id.notary_notice);
        notary_notice.setOnClickListener(this);
        view.findViewById(R.id.more_txt).setOnClickListener(this);
        view.findViewById(R.id.tv_baoquan).setOnClickListener(this);
    }

    private void inindata() {
        db = BaseApplication.dbManager;
        AuditCode = (String) SharedPreferencesUtils.getParam(getActivity(), "AuditCode", "");
        zjAdapter = new MainZJAdapter(getActivity());
        zjAdapter.setOnBussinessListener(this);
        // Four columns, so grid modules fill rows of four.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_business_zj.setHasFixedSize(true);
        rv_business_zj.setLayoutManager(gridLayoutManager);
        rv_business_zj.setAdapter(zjAdapter);

        cdbAdapter = new MainCDBAdapter(getActivity());
        cdbAdapter.setOnBussinessBListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_business_cd.setHasFixedSize(true);
        rv_business_cd.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_business_cd.setLayoutManager(layoutManager);
        rv_business_cd.setAdapter(cdbAdapter);

        usableModePresenter = new UsableModePresenter(this);
        modeInfoPresenter = new ModeInfoPresenter(this);
        updateAppPresenter = new UpdateAppPresenter(this);
        subAccountPresenter = new GetSubAccountPresenter(this);

        // The phone dialog reports the chosen number here; telNumber then goes to skipActivity,
        // finishDHLY and the ActionActivity address extra.
        returnTelNumber = new TelRecoderingDialog.ReturnTelNumber() {
            @Override
            public void getTelNumber(String number) {
                telNumber = number;
            }
        };
        // These static registration hooks route guide page, camera, live recording, ROM recording,
        // phone state and VoIP results to this fragment.
        HomeSkipActivityUtils.setDialogBtnListener(this);
        RomReceiver.setBRInteractionListener(this);
        CameraActivity.setBRInteractionListener(this);
        LiveingRecording.setBRInteractionListener(this);
        GuidePageActivity.setBRInteractionListener(this);
        RomReceiver.setBRInteractionListener(this);
        PhoneBroadcastReceiver.setBRInteractionListener(this);
        VoIPCallHelper.setYTXCallBackInterface(this);

        // A pending ROM recording path carries the phone number in its file name: the text between
        // the first and last underscore, cut again at its last underscore. For
        // "rec_555123_A_B.mp3" that gives "555123_A", then "555123"; a name with fewer than three
        // underscores makes substring throw.
        if ("1".equals(BaseApplication.IS_ROMCALLING)) {
            String romPath = BaseApplication.IS_ROMCALLING_PATH;
            if (!"".equals(romPath)) {
                zjAdapter.setCallClick("1");
                String fileName = romPath.substring(romPath.lastIndexOf("/") + 1, romPath.length());
                telNumber = fileName.substring(fileName.indexOf("_") + 1, fileName.lastIndexOf("_"));
                telNumber = telNumber.substring(0, telNumber.lastIndexOf("_"));
            }
        }

        //更新检测
        if ("YGZ".equals(BaseApplication.appStyle)) {
            // Only the "YGZ" app style checks for updates; the reply arrives in
            // getUpdateAppSuccess.
            UUIDTool.getEclipseVersionInfo(getActivity());
            updateAppPresenter.getUpdateApp("40", "0");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // TelService is started on every resume, not only on first creation.
        Intent intent = new Intent(getActivity(), TelService.class);
        getActivity().startService(intent);

        // Cached modules are shown first so the lists appear without waiting for, or having, a
        // network.
        selectUsableModelDB();

        String beforeScode = (String) SharedPreferencesUtils.getParam(getActivity(), "beforeScode", "");
        scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");

        if (!beforeScode.equals(scode)) {
            SharedPreferencesUtils.setParam(getActivity(), "beforeScode", scode);
        }
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            SharedPreferencesUtils.setParam(getActivity(), "beforeScode", scode);
            // Page 1 with size 10; userID goes through an int parse, so a uid outside the int
            // range throws NumberFormatException here.
            UsableModeRequest usableModeRequest = new UsableModeRequest(1, 10, Integer.parseInt(String.valueOf(userID)), scode);
            usableModePresenter.getModule(usableModeRequest);
        }
    }

    /**
     * Becomes true after the first successful sub-account reply, so later cache reloads do not
     * repeat the request; getsubAccountFailure leaves it false, so the next reload tries again.
     */
    private boolean voipYDLYRequest;

    /**
     * 查询模块（本地）
     */
    private void selectUsableModelDB() {
        // A null or empty cache leaves both adapters unchanged, and any exception is only printed,
        // leaving the lists as they were.
        try {
            List<UsableModelBean> bean = DButils.getUsableModel(userID);
            if (bean != null && bean.size() > 0) {
                models_zj.clear();
                models_cd.clear();
                for (int i = 0; i < bean.size(); i++) {
                    String appstyle = bean.get(i).getAppstyle();
                    fmappids.add(bean.get(i).getFmAppId());
                    if ("ZJ".equals(appstyle)) {
                        models_zj.add(bean.get(i));
                    } else {
                        // Non-"ZJ" modules with fmAppId XXSD, QLZXZM or WYCZ are kept out of the
                        // vertical list; the server-response path in getModule does not filter
                        // them.
                        if ("XXSD".equals(bean.get(i).getFmAppId())) {
                            models_cd.remove(bean.get(i));
                        } else if ("QLZXZM".equals(bean.get(i).getFmAppId())) {
                            models_cd.remove(bean.get(i));
                        } else if ("WYCZ".equals(bean.get(i).getFmAppId())) {
                            models_cd.remove(bean.get(i));
                        } else {
                            models_cd.add(bean.get(i));
                        }
                    }
                }
                zjAdapter.setData(models_zj);
                cdbAdapter.setData(models_cd);
                zjAdapter.notifyDataSetChanged();
                cdbAdapter.notifyDataSetChanged();

                // The sub-account request goes out only when a YDLY module is cached and no
                // successful reply has arrived yet; its reply sets voipisClick, which gates YDLY
                // grid taps.
                if (fmappids.contains("YDLY") && !voipYDLYRequest) {
                    GetTietongSubAccountInfoRequest request = new GetTietongSubAccountInfoRequest(userID);
                    subAccountPresenter.getsubaccount(request);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBtnClick(String flag) {

        // Only the "YYQZ" dialog button is handled; it continues the last tapped module through
        // startCD with its JSON.
        if ("YYQZ".equals(flag)) {
            HomeSkipActivityUtils.startCD(mcustomModel, getActivity(), String.valueOf(userID), json);
        }
    }

    @Override
    public void setFilename(String filename, String flag) {
        // "guidepage" marks the guide as skipped and shows the dialog, and "DHLYError" reports a
        // failed phone recording. Any other flag finishes the recording for the tapped module with
        // the stored number and file name.
        if ("guidepage".equals(flag)) {
            SharedPreferencesUtils.setParam(getActivity(), "isSkip", "1");
            HomeSkipActivityUtils.showDialog(getActivity());
        } else if ("DHLYError".equals(flag)) {

            UIUtils.showToast("电话录音录制失败");
        } else if (mcustomModel == null) {
            // No module tapped yet: a ROM recording stays pending (IS_ROMCALLING) for the next tap.
        } else {
            BusinessModel mModel = JSON.parseObject(json, BusinessModel.class);
            HomeSkipActivityUtils.finishDHLY(getActivity(), mModel, json, telNumber, String.valueOf(userID),
                    filename, flag, zjAdapter, mcustomModel);
        }

    }

    /**
     * Three-argument results are accepted and ignored.
     */
    @Override
    public void setFilename(String filename, String filename1, String flag) {

    }

    /**
     * 自定义模块授权接口返回的响应数据
     *
     * @param response
     */
    @Override
    public void getModule(UsableModeResponse response) {

        // A null response changes nothing. Otherwise modules are split by appstyle as in the cache
        // path, and the adapters are refreshed only when getModeDetailSuccess reloads from the
        // database.
        if (response != null) {
            models_zj.clear();
            models_cd.clear();
            models = response.getData();
            for (int i = 0; i < response.getData().size(); i++) {
                String appstyle = response.getData().get(i).getAppstyle();
                if ("ZJ".equals(appstyle)) {
                    models_zj.add(response.getData().get(i));
                } else {
                    models_cd.add(response.getData().get(i));

                }
            }
            try {

                // The cache table is dropped before any detail request, so after the reload it
                // holds only modules from this response whose details were saved.
                db.dropTable(UsableModelBean.class);
                requestCount = 0;
                // run() is called directly, so each detail request is issued on the current thread
                // in list order, one per module.
                for (int l = 0; l < models.size(); l++) {
                    isUpData = true;
                    final int finalL = l;
                    new Runnable() {
                        @Override
                        public void run() {
                            ModelInfoRequest request = new ModelInfoRequest(models.get(finalL).getCustomerModelId(), Integer.parseInt(String.valueOf(userID)));
                            modeInfoPresenter.getModeDetail(request);
                        }
                    }.run();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getModuleErro(Throwable throwable) {
        UIUtils.showToast(ErrorUtils.showError(throwable));
    }

    /**
     * 自定义模块详情接口返回的响应数据
     *
     * @param respose
     */
    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        // A reply with an empty predefined model is not saved or counted. For example, with three
        // modules where one reply is empty, requestCount stops at 2 and that refresh never
        // reloads.
        if (!"".equals(respose.getPredefineModel())) {
            if (isUpData) {
                DButils.saveUsableModelDB(respose, userID);
                requestCount++;
            }
            // With three modules, the third saved reply makes requestCount 3, which equals
            // models.size(); the count resets and the lists reload from the rebuilt cache.
            if (models.size() == requestCount) {
                requestCount = 0;
                selectUsableModelDB();
            }
        } else {
            UIUtils.showToast("模型获取失败");
        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }


    /**
     * Vertical-list tap: the module is always re-registered with camera and live recording.
     * AuditCode "2" or "4", or no stored code, opens the module; "0", "1" and "3" show a message;
     * other numbers do nothing; a non-numeric code throws.
     */
    @Override
    public void OnBusinessBClick(View view, UsableModelBean customModel) {
        CameraActivity.setBRInteractionListener(this);
        LiveingRecording.setBRInteractionListener(this);
        // Newlines are stripped before the JSON is stored, and every later parse uses this stored
        // copy.
        json = customModel.getPredefineModel();
        json = json.replaceAll("\n", "");
        if (AuditCode != null && !"".equals(AuditCode)) {
            switch (Integer.parseInt(AuditCode)) {
                case 0:
                    UIUtils.showToast("未审核,暂不能使用");
                    break;
                case 1:
                    UIUtils.showToast("人员审核中,暂不能使用");
                    break;
                case 2:
                    mcustomModel = customModel;
                    HomeSkipActivityUtils.skipActivity(json, mcustomModel, getActivity(), String.valueOf(userID), zjAdapter, telNumber, getView(), returnTelNumber);
                    break;
                case 3:
                    UIUtils.showToast("审核未通过,暂不能使用");
                    break;
                case 4:
                    mcustomModel = customModel;
                    HomeSkipActivityUtils.skipActivity(json, mcustomModel, getActivity(), String.valueOf(userID), zjAdapter, telNumber, getView(), returnTelNumber);
                    break;
            }
        } else {
            mcustomModel = customModel;
            HomeSkipActivityUtils.skipActivity(json, mcustomModel, getActivity(), String.valueOf(userID), zjAdapter, telNumber, getView(), returnTelNumber);
        }
    }

    /**
     * Holds retMsg from a sub-account reply whose retCode is not 0, and stays null until such a
     * reply arrives.
     */
    private String voipErrorMsg;

    /**
     * Grid tap: uses the same audit-code rules as the vertical list, and also blocks YDLY modules
     * until VoIP is ready and shows a Windows-only message for WYCZ.
     */
    @Override
    public void OnBusinessClick(View view, UsableModelBean customModel) {
        CameraActivity.setBRInteractionListener(this);
        LiveingRecording.setBRInteractionListener(this);
        json = customModel.getPredefineModel();
        json = json.replaceAll("\n", "");
        BusinessModel mModel = JSON.parseObject(json, BusinessModel.class);
        // Only the first evidence's type is checked, so the predefined model must contain at least
        // one evidence.
        if ("YDLY".equals(mModel.getEvidences().get(0).getType()) && !voipisClick) {
            UIUtils.showToast(voipErrorMsg);
            return;
        }
        if (AuditCode != null && !"".equals(AuditCode)) {
            switch (Integer.parseInt(AuditCode)) {
                case 0:
                    UIUtils.showToast("未审核,暂不能使用");
                    break;
                case 1:
                    UIUtils.showToast("人员审核中,暂不能使用");
                    break;
                case 2:
                    if ("WYCZ".equals(customModel.getFmAppId())) {
                        UIUtils.showToast("该功能仅限Windows电脑使用。");
                        break;
                    } else {
                        mcustomModel = customModel;
                        HomeSkipActivityUtils.skipActivity(json, mcustomModel, getActivity(), String.valueOf(userID), zjAdapter, telNumber, getView(), returnTelNumber);
                    }
                    break;
                case 3:
                    UIUtils.showToast("审核未通过,暂不能使用");
                    break;
                case 4:
                    if ("WYCZ".equals(customModel.getFmAppId())) {
                        UIUtils.showToast("该功能仅限Windows电脑使用。");
                        break;
                    } else {
                        mcustomModel = customModel;
                        HomeSkipActivityUtils.skipActivity(json, mcustomModel, getActivity(), String.valueOf(userID), zjAdapter, telNumber, getView(), returnTelNumber);
                    }
                    break;
            }
        } else if ("WYCZ".equals(customModel.getFmAppId())) {
            UIUtils.showToast("该功能仅限Windows电脑使用。");
        } else {
            mcustomModel = customModel;
            HomeSkipActivityUtils.skipActivity(json, mcustomModel, getActivity(), String.valueOf(userID), zjAdapter, telNumber, getView(), returnTelNumber);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the "more", "baoquan" and notice views are handled; the "baoquan" view reopens the
        // main activity with index 1 and type 2.
        switch (view.getId()) {
            case R.id.more_txt:
                Intent intent1 = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_baoquan:
                Intent intent5 = new Intent(getActivity(), RestructureMainActivity.class);
                intent5.putExtra("index", 1);
                intent5.putExtra("type", 2);
                startActivity(intent5);
                break;
            case R.id.notary_notice:
                Intent intent4 = new Intent(getActivity(), NotaryActivity.class);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Runs after a VoIP call and builds the ActionActivity request from json and mcustomModel, so
     * a grid tap must have set both first. The call identifiers passed in are not forwarded.
     */
    @Override
    public void callBackYTXFilepath(String CallSid, String caller, String called, String type) {

        BusinessModel mModel = JSON.parseObject(json, BusinessModel.class);

        // Clearing homeRefresh before leaving for ActionActivity is a flag shared through
        // BaseApplication.
        BaseApplication.homeRefresh = false;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long createTime = System.currentTimeMillis();
        // The formatted time uses "yyyy-MM-dd HH:mm:ss", for example "2000-01-31 13:05:09".
        String strcreateTime = sf.format(createTime);
        zjAdapter.notifyDataSetChanged();
        long longcreateTime = System.currentTimeMillis();
        Intent intent = new Intent(getActivity(), ActionActivity.class);
        intent.putExtra("callId", UUID);
        intent.putExtra("scode", scode);
        intent.putExtra("type", mModel.getEvidences().get(0).getType());

        intent.putExtra("json", json);
        intent.putExtra("path", "");
        intent.putExtra("uid", String.valueOf(userID));
        intent.putExtra("longcreateTime", "" + longcreateTime);
        intent.putExtra("address", telNumber);
        intent.putExtra("appid", mModel.getAppid());
        intent.putExtra("strcreateTime", strcreateTime);
        intent.putExtra("customerName", mcustomModel.getCustomerName());
        intent.putExtra("customerId", mcustomModel.getCustomerId());
        intent.putExtra("modelId", mcustomModel.getCustomerModelId());
        intent.putExtra("modelName", mcustomModel.getModelName());
        intent.putExtra("evname", mModel.getEvidences().get(0).getName());
        intent.putExtra("purpose", mModel.getEvidences().get(0).getPurpose());
        startActivity(intent);
    }

    @Override
    public void setlogin(int imLogin) {
        // Any result other than 200 re-registers this listener and starts login again at once, so
        // repeated failures keep retrying.
        if (imLogin != 200) {
            NimLogin.setIMLoginInteraction(this);
            NimLogin.initlogin(BaseApplication.Accout, BaseApplication.acctoken, getActivity());
        }
    }


    /**
     * True only after a sub-account reply with retCode 0; until then YDLY grid taps show
     * voipErrorMsg instead of opening.
     */
    private boolean voipisClick;

    /**
     * A retCode of 0 enables YDLY taps and starts VoIP with the returned app id, token, account
     * and password; any other code keeps YDLY blocked and shows the server message.
     */
    @Override
    public void getsubAccountSuccess(GetTietongSubAccountInfoResponse response) {
        voipYDLYRequest = true;
        if (response.getRetCode() == 0) {
            voipisClick = true;
            final VoipInfo voipInfo = new VoipInfo();
            String voipAccount = response.getData().getVoipAccount();
            String voipPwd = response.getData().getVoipPwd();
            voipInfo.setAppid(response.getData().getAppId());
            voipInfo.setApptoken(response.getData().getAppToken());
            voipInfo.setVoipAccount(voipAccount);
            voipInfo.setVoipPwd(voipPwd);
            Log.e("account", "voip账号：" + voipAccount);
            // VoIP initialization runs on a new thread, and VoipInfo is final so the Runnable can
            // capture it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //初始化VoIP
                    YtxLoginUtil.initYTXVoip(getActivity(), voipInfo);
                }
            }).start();
        } else {
            voipisClick = false;
            voipErrorMsg = response.getRetMsg();
            UIUtils.showToast(voipErrorMsg);
        }
    }

    @Override
    public void getsubAccountFailure(Throwable throwable) {
        // A failed request changes neither voipisClick nor voipYDLYRequest.
        UIUtils.showErrorToast(throwable);
    }

    /**
     * Created in inindata; it is used only for the "YGZ" update check.
     */
    private UpdateAppPresenter updateAppPresenter;

    @Override
    public void getUpdateAppSuccess(UpdateAPPResponse response) {
        // The update reply goes to DetectionUpdate.checkApp with an empty third argument.
        DetectionUpdate.checkApp(response, getActivity(), "");
    }

    /**
     * A failed update check shows nothing and leaves the screen unchanged.
     */
    @Override
    public void getUpdateAppFailure(Throwable throwable) {

    }
}
