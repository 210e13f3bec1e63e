/*
 * Home screen fragment for a salesman. It lists the business models the user may use and a
 * scrolling strip of messages, and it starts the evidence-capture flows those models describe.
 * Models are read from the local xUtils database in onResume and shown at once. When the network
 * is up, the module list is fetched again. getModule then drops the table and asks for each
 * model's details, and getModeDetailSuccess saves them back and reloads the adapters once every
 * reply has been counted. A tap on a model passes the audit-code gate, parses the model's
 * predefined JSON in skipActivity, and opens a camera, recording, screen-capture, phone-recording
 * or create-business screen. Results come back through onActivityResult or the setFilename
 * callbacks, which launch ActionActivity.
 */
package com.lordevik.salesMan.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.base.adapter.BusinessAdapter;
import com.lordevik.base.adapter.BusinessBAdapter;
import com.lordevik.base.baseModule.BusinessModel;
import com.business.base.baseModule.Evidence;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.base.responseBean.UsableModeResponse;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.common.NotaryConfig.NotaryActivity;
import com.lordevik.imp.OnHeadlineSelectedListener;
import com.lordevik.message.MessageDetialActivity;
import com.lordevik.message.MessageListActivity;
import com.lordevik.message.contract.MessageListContract;
import com.lordevik.message.presenter.MessageListPresenter;
import com.lordevik.notarization.accoutSaft.userInfor.UserInforContract;
import com.lordevik.salesMan.SalesmanHomeActivity;
import com.lordevik.salesMan.telrecording.PhoneBroadcastReceiver;
import com.lordevik.salesMan.telrecording.RomReceiver;
import com.lordevik.salesMan.telrecording.TelRecoderingDialog;
import com.lordevik.salesMan.telrecording.TelService;
import com.lordevik.ui.contractview.ModeInfoContract;
import com.lordevik.ui.presenter.ModeInfoPresenter;
import com.lordevik.ui.contractview.UsableModeContract;
import com.lordevik.ui.presenter.UsableModePresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.tools.SystemTools;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.NetUtil;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.PermissionUtils;
import com.lordevik.view.LocalImageHolderView;
import com.lordevik.view.TipView;
import com.lordevik.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.modleactivity.LiveingRecording;
import com.business.activity.modleactivity.ScreenRecordActivity;
import com.business.inter_face.BRInteraction;
import com.business.tmoudle.utils.FileUtils;
import com.topca.lordevik.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * Acts as the view for the message-list, user-info, usable-module and model-info presenters. It
 * also listens for item clicks from the tip view and both business adapters, and receives
 * recording file paths (BRInteraction) and dialed numbers (ReturnTelNumber).
 */
public class SalesManHomeFragment extends Fragment implements View.OnClickListener, MessageListContract.View, UserInforContract.View
        , TipView.OnItemMessageClickListenter,UsableModeContract.View, BusinessBAdapter.OnBusinessBListener,BusinessAdapter.OnBusinessListener
        ,ModeInfoContract.View ,BRInteraction, TelRecoderingDialog.ReturnTelNumber {
    /**
     * Host activity cast in onAttach; attaching to an activity that does not implement the
     * interface fails with ClassCastException.
     */
    OnHeadlineSelectedListener mCallback;
    private static final String TIP_PREFIX = "this is tip No.";
    @BindView(R.id.message_context)
    TipView message_context;
    MessageListPresenter presenter;
    MessageListRequest request;
    @BindView(R.id.more_txt)
    TextView more_txt;
    long uid;
    LinearLayoutManager layoutManager;
    @BindView(R.id.notary_notice_img)
    ImageView notary_notice_img;
    @BindView(R.id.notary_notice)
    TextView notary_notice_ly;
    @BindView(R.id.tv_baoquan)
    TextView tv_baoquan;
    @BindView(R.id.tb_notary_name)
    TitleBar tb_notary_name;
    @BindView(R.id.rv_business_zj)
    RecyclerView rv_business_zj;
    @BindView(R.id.rv_business_cd)
    RecyclerView rv_business_cd;
    /**
     * Drawable resource ids shown by the banner; init adds one entry looked up by name, which is
     * -1 if the field is not found.
     */
    private ArrayList<Integer> localImages = new ArrayList<>();
    @BindView(R.id.banner_img)
    ConvenientBanner banner_img;
    /**
     * Models split by appstyle: "ZJ" rows go to the four-column grid adapter and every other style
     * goes to the vertical list adapter.
     */
    private ArrayList<UsableModelBean> models_zj=new ArrayList<>();
    private ArrayList<UsableModelBean> models_cd=new ArrayList<>();
    /**
     * Last module list from the server; getModeDetailSuccess compares its size with requestCount
     * to know when all detail replies are in.
     */
    private ArrayList<UsableModelBean> models = new ArrayList<>();
    private UsableModePresenter usableModePresenter;

    private boolean isNotary;
    private boolean isNotarystore;
    @BindView(R.id.ly_title_show)
    LinearLayout ly_title_show;
    @BindView(R.id.online_business)
    TextView online_business;
    @BindView(R.id.other_ly)
    RelativeLayout other_ly;
    UserInforResquest resquest;
    boolean isPersonnelAudit;
    private BusinessModel mModel;
    BusinessAdapter businessAdapter;
    BusinessBAdapter businessBAdapter;
    GridLayoutManager gridLayoutManager;
    DbManager db;
    private UsableModelBean usableModelBean;
    private String Appstyle;
    private ModeInfoPresenter modeInfoPresenter;
    /**
     * Set to true while getModule issues detail requests; getModeDetailSuccess only saves a reply
     * to the database when it is true.
     */
    private boolean isUpData;
    private int activityStatus;
    String fmAppId;
    /**
     * Audit status read from preferences; the click handlers parse it as an int and allow models
     * only for 2 and 4, or when it is null or empty.
     */
    String AuditCode;
    /**
     * Predefined model JSON of the last chosen model with newlines removed; it is passed on to
     * CreateBusinessActivity, AddPersonActivity and ActionActivity.
     */
    private String json;
    /**
     * Model chosen by the last allowed click; startCD, onActivityResult and setFilename read it,
     * so they rely on a click having gone through skipActivity first.
     */
    private UsableModelBean mcustomModel;
    /**
     * Counts DHLY clicks while a ROM call recording path is pending; only the first such click
     * passes the path to setFilename.
     */
    private int count;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Views must be bound before init runs, because init reads and configures the bound fields
        // straight away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // The banner height follows the screen width at a 2.5 ratio, so a 1080-pixel-wide display
        // gives a banner 432 pixels high.
        double width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner_img.getLayoutParams();
        params.height = (int)(width/2.5);
        banner_img.setLayoutParams(params);
        db = BaseApplication.dbManager;
        isPersonnelAudit = BaseApplication.isPersonnelAudit;
        // Read once here; a later change to the stored audit code is only seen when the view is
        // created again.
        AuditCode = (String) SharedPreferencesUtils.getParam(getActivity(), "AuditCode", "");
        localImages.add(getResId("banner_0", R.drawable.class));

        isNotary = (Boolean) SharedPreferencesUtils.getParam(getContext(), "isNotary" , false);
        isNotarystore = (Boolean) SharedPreferencesUtils.getParam(getContext(), "isNotarystore" , false);
        // When both flags are set, the second assignment wins and the heading reads as the store
        // variant; both heading views are then hidden just below in any case.
        if (isNotary){
            online_business.setText("----在线公证----");
        }
        if (isNotarystore){
            online_business.setText("----在线存证----");
        }
        ly_title_show.setVisibility(View.GONE);
        online_business.setVisibility(View.GONE);

        banner_img.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages).setPointViewVisible(false)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});

        more_txt.setOnClickListener(this);
        notary_notice_img.setOnClickListener(this);
        notary_notice_ly.setVisibility(View.VISIBLE);
        notary_notice_ly.setOnClickListener(this);
        tv_baoquan.setOnClickListener(this);
       // The stored uid must be a numeric string; the empty default makes parseLong throw. Later
       // requests cast it to int, which truncates ids beyond the int range.
       uid =  Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        presenter = new MessageListPresenter(this);
        message_context.setItemMessageClick(this);
        modeInfoPresenter = new ModeInfoPresenter(this);

        rv_business_zj.setVisibility(View.VISIBLE);
        rv_business_cd.setVisibility(View.VISIBLE);
        businessAdapter = new BusinessAdapter(getActivity());
        businessAdapter.setOnBussinessListener(this);

        // Grid of four columns for the "ZJ" models.
        gridLayoutManager = new GridLayoutManager(getActivity(),4);
        rv_business_zj.setHasFixedSize(true);
        rv_business_zj.setLayoutManager(gridLayoutManager);
        rv_business_zj.setAdapter(businessAdapter);

        businessBAdapter = new BusinessBAdapter(getActivity());
        businessBAdapter.setOnBussinessBListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_business_cd.setHasFixedSize(true);
        rv_business_cd.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_business_cd.setLayoutManager(layoutManager);
        rv_business_cd.setAdapter(businessBAdapter);
        // First page of ten messages for this user; the same request object is reused on every
        // onResume.
        request = new MessageListRequest(1, 10, 0, (int) uid);
        resquest = new UserInforResquest((int) uid);

        // Requests storage access through the host activity when write permission is missing; the
        // outcome is handled by the activity, not by this fragment.
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
        // Registers this fragment so the ROM call-recording receiver can deliver the recorded file
        // path to setFilename.
        RomReceiver.setBRInteractionListener(this);
        // When the application already holds a ROM call recording, the grid adapter is told so and
        // the dialed number is cut from the file name. For "/rec/x_123_45_6.amr" the name is
        // "x_123_45_6.amr", the text between the first and last underscore is "123_45", and
        // dropping its last part leaves "123". The name needs at least three underscores, or a
        // substring call throws.
        if ("1".equals(BaseApplication.IS_ROMCALLING)){
            String romPath = BaseApplication.IS_ROMCALLING_PATH;
            if (!"".equals(romPath)){
                businessAdapter.setCallClick("1");
                String fileName = romPath.substring(romPath.lastIndexOf("/") + 1, romPath.length());
                telNumber = fileName.substring(fileName.indexOf("_") + 1, fileName.lastIndexOf("_"));
                telNumber = telNumber.substring(0, telNumber.lastIndexOf("_"));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The telephone service is started on every resume; starting a service that is already
        // running only delivers another start command to it.
        Intent intent = new Intent(getActivity(), TelService.class);
        getActivity().startService(intent);
        presenter.getMessageList(request);

        // Cached models are shown first so the grids are filled even without network; the server
        // refresh below may replace them later.
        selectUsableModelDB();

        String beforeScode = (String) SharedPreferencesUtils.getParam(getActivity(), "beforeScode", "");
        String scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
        // Both this check and the network branch store the current scode as beforeScode, so after
        // this method the two values always match.
        if (!beforeScode.equals(scode)) {
            SharedPreferencesUtils.setParam(getActivity(),"beforeScode",scode);
        }
        if (NetWorkUtils.isNetworkConnected(getActivity())){
            SharedPreferencesUtils.setParam(getActivity(),"beforeScode",scode);
            // Requests the first page of ten modules for this user and scode; results arrive in
            // getModule or getModuleErro.
            final UsableModeRequest usableModeRequest = new UsableModeRequest(1,10, Integer.parseInt(String.valueOf(uid)),scode);
            usableModePresenter= new UsableModePresenter(this);
            usableModePresenter.getModule(usableModeRequest);
        }


    }

    /**
     * Last rows read from the database for the current user.
     */
    List<UsableModelBean> bean;

    /**
     * Loads this user's cached models and splits them into the grid ("ZJ") and list groups. An
     * empty or null result leaves both adapters with their previous data, and a DbException is
     * only printed.
     */
    private void selectUsableModelDB() {
        try {
            bean =    db.selector(UsableModelBean.class).where("userId","=", String.valueOf(uid)).findAll();
            if (bean!=null && bean.size()>0){
                models_zj.clear();
                models_cd.clear();
                for (int i = 0; i < bean.size(); i++) {
                    String appstyle = bean.get(i).getAppstyle();
                    String FmAppId = bean.get(i).getFmAppId();
                    if ("ZJ".equals(appstyle)){
                        models_zj.add(bean.get(i));
                    }else {
                        models_cd.add(bean.get(i));
                    }
                }
                businessAdapter.setData(models_zj);
                businessBAdapter.setData(models_cd);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a detail reply into a new bean keyed by this user and inserts it only when no row
     * with the same userId and customerModelId exists, so a repeated reply for one model adds no
     * duplicate. Sponsor values are narrowed to int.
     */
    private void saveUsableModelDB(final ModeInfoRespose respose) {
        final int customerModelId = respose.getCustomerModelId();
        usableModelBean = new UsableModelBean();
        usableModelBean.setUserId(String.valueOf(uid));
        usableModelBean.setAppstyle(respose.getAppstyle());
        usableModelBean.setCrtTime(respose.getCrtTime());
        usableModelBean.setCustomerId(respose.getCustomerId());
        usableModelBean.setCustomerModelId(customerModelId);
        usableModelBean.setCustomerName(respose.getCustomerName());
        usableModelBean.setDeliveryType(respose.getDeliveryType());
        usableModelBean.setForensicModelId(respose.getForensicModelId());
        usableModelBean.setModelName(respose.getModelName());
        usableModelBean.setModelVerNum(respose.getModelVerNum());
        usableModelBean.setNotary_flg(respose.getNotary_flg());
        usableModelBean.setNotary_sponsor((int)respose.getNotary_sponsor());
        usableModelBean.setNotary_type(respose.getNotary_type());
        usableModelBean.setNotarystore_flg(respose.getNotarystore_flg());
        usableModelBean.setNotarystore_sponsor((int)respose.getNotarystore_sponsor());
        usableModelBean.setStatus(respose.getStatus());
        usableModelBean.setType(respose.getType());
        usableModelBean.setUseStatus(respose.getUseStatus());
        usableModelBean.setFmAppId(respose.getFmAppId());
        usableModelBean.setPredefineModel(respose.getPredefineModel());

        try {
            List<UsableModelBean> bean = db.selector(UsableModelBean.class).where("userId","=",String.valueOf(uid)).and("customerModelId","=", customerModelId).findAll();
            if (bean==null || bean.size()<=0){
                db.saveOrUpdate(usableModelBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cast check on the host activity; the fragment depends on the activity implementing
     * OnHeadlineSelectedListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Looks up a static int field by name through reflection, for example a drawable id in
     * R.drawable. Because the field is static, the object passed to getInt is ignored. Any failure
     * (missing field, wrong type, no access) is printed and -1 is returned.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Builds twenty sample strings, from the prefix plus 100 up to the prefix plus 119.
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
        // Only a non-empty list replaces the tips, so an empty reply keeps the messages already
        // shown.
        if (response.getData() != null && response.getData().size() > 0) {
            message_context.setTipMessage(response.getData());
        }
    }

    @Override
    public void getMessageFail(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the company name in preferences under "com_name" for other screens to read.
     */
    @Override
    public void showUserInfor(UserInfor infor) {
        SharedPreferencesUtils.setParam(getActivity(), "com_name", infor.getCompanyName());

    }

    @Override
    public void getFail(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the message detail screen with the id, content, formatted time and title of the tapped
     * message.
     */
    @Override
    public void OnItemMessageClick(View view, MessageResponse.Data data) {
        Intent intent = new Intent(getActivity(), MessageDetialActivity.class);
        intent.putExtra("messageid", data.getId());
        intent.putExtra("messageContent", data.getContent());
        intent.putExtra("messagetime", data.getFormatCreateTime());
        intent.putExtra("messagetitle", data.getTitle());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The more link opens the full message list, the notice opens the notary screen, and the
        // label opens SalesmanHomeActivity with index 1 and type 2.
        switch (view.getId()) {
            case R.id.more_txt:
                intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.notary_notice :
                intent = new Intent(getActivity(), NotaryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_baoquan:
                intent = new Intent(getActivity(), SalesmanHomeActivity.class);
                intent.putExtra("index",1);
                intent.putExtra("type",2);
                startActivity(intent);

                break;
        }

    }

    /**
     * Server refresh of the module list. The lists are re-split from the reply, the table is
     * dropped, and one detail request is sent for each model. A null response changes nothing. If
     * the drop throws, the requests for the remaining models are skipped and only the stack trace
     * is printed.
     */
    @Override
    public void getModule(UsableModeResponse response) {
        if (response != null){
            models_zj.clear();
            models_cd.clear();
            // Kept so getModeDetailSuccess knows how many detail replies to expect.
            models = response.getData();
            for (int i = 0; i < response.getData().size(); i++) {
                String appstyle = response.getData().get(i).getAppstyle();
                String fmAppId = response.getData().get(i).getFmAppId();
                if ("ZJ".equals(appstyle)){
                    models_zj.add(response.getData().get(i));
                }else {
                    models_cd.add(response.getData().get(i));
                }
            }
            try {
                // Dropping the table empties the cache before it is refilled; requestCount is
                // reset so counting starts again for this batch.
                db.dropTable(UsableModelBean.class);
                requestCount = 0;

                // Re-fetch each model's details; the table is refilled in getModeDetailSuccess
                for (int i = 0; i < models.size(); i++) {
                    isUpData = true;
                    final int finalL = i;
                    // run() is called directly, so each request is issued on the current thread,
                    // one after another, with the loop index captured in finalL.
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.d("moduleId", "" + models.get(finalL).getCustomerModelId());
                            ModelInfoRequest request = new ModelInfoRequest(models.get(finalL).getCustomerModelId(), Integer.parseInt(String.valueOf(uid)));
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
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();

    }

    /**
     * List-item click. AuditCode 0, 1 and 3 show a toast that the feature cannot be used yet. 2
     * and 4 remember the model and open it. Other numbers do nothing. A null or empty code lets
     * the click through. A non-numeric code makes parseInt throw.
     */
    @Override
    public void OnBusinessBClick(View view, final UsableModelBean customModel) {
        if (AuditCode != null && !"".equals(AuditCode)){
            switch (Integer.parseInt(AuditCode)){
                case 0:
                    Toast.makeText(getActivity(),"未审核,暂不能使用",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(getActivity(),"人员审核中,暂不能使用",Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    mcustomModel = customModel;
                    skipActivity(customModel);
                    break;
                case 3:
                    Toast.makeText(getActivity(),"审核未通过,暂不能使用",Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    mcustomModel = customModel;
                    skipActivity(customModel);
                    break;
                default:
                    break;
            }
        }else {
            mcustomModel = customModel;
            skipActivity(customModel);
        }

    }

    /**
     * Opens the flow for a model from its predefined JSON. A model whose entity info is marked
     * skip goes straight to capturing its first evidence by type, or to AddPersonActivity for
     * appid "SMRZ" when it has no evidences. Any other model goes to the guide or dialog for appid
     * "YYQZ", and to CreateBusinessActivity for everything else.
     */
    private void skipActivity(final UsableModelBean customModel) {
        // Newlines are stripped before parsing; the stripped text is also what later screens
        // receive as "json". A null predefined model throws here.
        json = customModel.getPredefineModel().replaceAll("\n", "");
        mModel = JSON.parseObject(json, BusinessModel.class);
        if (mModel.getEntityInfo().isSkip()) {
            if (mModel.getEvidences()!=null && mModel.getEvidences().size()>0) {
                Evidence evidence = mModel.getEvidences().get(0);
                // Each branch uses only the first evidence: "PZ" opens the camera and "LY" opens
                // live recording, both registering this fragment to receive the resulting file
                // path.
                if ("PZ".equals(evidence.getType())) {
                    CameraActivity.setBRInteractionListener(this);
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    intent.putExtra("eType", "");
                    startActivity(intent);
                } else if ("LY".equals(evidence.getType())) {
                    LiveingRecording.setBRInteractionListener(this);
                    Intent intent = new Intent(getActivity(), LiveingRecording.class);
                    intent.putExtra("eType", "1");
                    getActivity().startActivity(intent);
                } else if ("LX".equals(evidence.getType())) {
                    // Video capture through the system camera app with quality 0 is used only on
                    // API 23 and above; the result returns to onActivityResult with request code
                    // 3. On older devices nothing happens.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
                        startActivityForResult(intent, 3);
                    }
                } else if ("SPJDQZ".equals(evidence.getType())) {
                   startCD();
                } else if ("DHLY".endsWith(evidence.getType())) {

                    // Phone-recording branch. It checks audio and then storage permission and
                    // points the user to the app settings for the first one missing. After that it
                    // requires a SIM card.
                    final String Permission = Manifest.permission.RECORD_AUDIO;
                    final String PermissionWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    int res = getContext().checkCallingOrSelfPermission(Permission);
                    int res_write = getContext().checkCallingOrSelfPermission(PermissionWrite);
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.showDialogTipUserGoToAppSettting(getActivity(), "录音");
                    }else if (res_write != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.showDialogTipUserGoToAppSettting(getActivity(),"存储");
                    } else {
                        if (NetUtil.havaSIM(getActivity())){
                            // With a ROM recording already pending, the grid adapter is reset and
                            // the stored path goes straight to setFilename, but only on the first
                            // such click because of count.
                            if ("1".equals(BaseApplication.IS_ROMCALLING)){
                                String romPath = BaseApplication.IS_ROMCALLING_PATH;
                                if (!"".equals(romPath)){
                                    count++;
                                    businessAdapter.setCallClick("0");
                                    if (count == 1){
                                        setFilename(romPath,"DHLY");
                                    }
                                }
                            }else {
                                // Otherwise the receiver is chosen by whether that ROM directory
                                // exists, and the number-entry dialog is shown so the user can
                                // place the call.
                                File file1 = new File("/data/private_anrom/");
                                if(file1.exists()){
                                    RomReceiver.setBRInteractionListener(this);//返回手机rom情况下的录音文件路径
                                } else {
                                    PhoneBroadcastReceiver.setBRInteractionListener(this);//返回普通手机情况下的录音文件路径
                                }
                                showPopFormBottom(getView());

                            }
                        }else {
                            NetUtil.showNoSIMDialog(getActivity());
                        }
                    }
                } else if ("YYQZ".endsWith(evidence.getType())) {
                    // Screen-recording evidence needs API 21 or above; the user must confirm the
                    // dialog before ScreenRecordActivity opens.
                    if (Build.VERSION.SDK_INT >= 21) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(R.string.appevidence_msg)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(getActivity(),ScreenRecordActivity.class));
                                        dialogInterface.dismiss();

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        Toast.makeText(getActivity(), "当前设备不支持", Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                // Skip models without evidences are only handled for appid "SMRZ", which opens the
                // add-person screen with the model's details.
                if ("SMRZ".equals(mModel.getAppid())){
                    Intent intent = new Intent(getActivity(), AddPersonActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("json",json);
                    intent.putExtra("isModify",false);
                    intent.putExtra("appstyle",mcustomModel.getAppstyle());
                    intent.putExtra("modelId",mcustomModel.getCustomerModelId());
                    intent.putExtra("modelName",mcustomModel.getModelName());
                    intent.putExtra("appid",mModel.getAppid());
                    getActivity().startActivity(intent);
                }
            }
        } else {
            // For "YYQZ" models the guide page is shown while the "isSkip" preference is still
            // "0"; its result (request 1000) sets the flag, so later taps go straight to the
            // confirmation dialog.
            if ("YYQZ".equals(mModel.getAppid())) {
                String isSkip = SharedPreferencesUtils.getParam(getActivity(), "isSkip", "0").toString();
                if ("0".equals(isSkip)) {
                    Intent intent = new Intent(getActivity(), GuidePageActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    showDialog();
                }
            }else {
                startCD();
            }

        }

    }
    /**
     * Confirmation before creating a business on API 21 and above; confirming runs startCD, while
     * older devices only get a toast that the device is not supported.
     */
    private void showDialog() {
        if (Build.VERSION.SDK_INT >= 21) {
            new android.app.AlertDialog.Builder(getActivity())
                    .setMessage(R.string.appevidence_msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startCD();

                            dialogInterface.dismiss();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            Toast.makeText(getActivity(), "当前设备不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the create-business screen with the stored JSON and the chosen model's customer, model
     * and flag fields; json and mcustomModel must already be set by skipActivity.
     */
    private void startCD() {
        Intent intent = new Intent(getActivity(), CreateBusinessActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("json",json);
        intent.putExtra("customerName", mcustomModel.getCustomerName());
        intent.putExtra("customerId", mcustomModel.getCustomerId());
        intent.putExtra("modelId", mcustomModel.getCustomerModelId());
        intent.putExtra("modelName", mcustomModel.getModelName());
        intent.putExtra("isModify",false);
        intent.putExtra("appstyle",mcustomModel.getAppstyle());
        intent.putExtra("notarystore_flg", mcustomModel.getNotarystore_flg());
        intent.putExtra("notary_flg", mcustomModel.getNotary_flg());
        intent.putExtra("fmAppId", mcustomModel.getFmAppId());
        getActivity().startActivity(intent);
    }

    /**
     * Request code and permission names used by the storage permission request in init.
     */
    int REQUEST_EXTERNAL_STORAGE= 1;
    String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };
    //电话录音部分
    private  int normalPhoneCount = 0;
    private int requestCount = 0;//用于请求次数统计，统计是否全部请求完成
    /**
     * Dialed number used as "address" for phone-recording evidence; set from the ROM file name in
     * init or by getTelNumber.
     */
    private String telNumber = "";
    /**
     * Shows the number-entry dialog centred on the grid view; the dialog reports the number back
     * through getTelNumber.
     */
    public void showPopFormBottom(View view) {
            TelRecoderingDialog telDialog = new TelRecoderingDialog(getActivity(),SalesManHomeFragment.this);
            telDialog.showAtLocation(view.findViewById(R.id.rv_business_zj), Gravity.CENTER, 0, 0);
    }

    /**
     * Handles each model-detail reply from the refresh in getModule. Replies with a non-empty
     * predefined model are saved while isUpData is true and counted. When the count reaches the
     * size of models the database is read again, so with three models the third saved reply
     * reloads the adapters. A reply with an empty model shows a toast and is not counted, so that
     * batch does not trigger the reload.
     */
    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {

        if (!"".equals(respose.getPredefineModel())){
            if (isUpData){
                saveUsableModelDB(respose);
                requestCount++;
            }
            if (models.size() == requestCount){
                requestCount = 0;
                selectUsableModelDB();
            }

        }else {
            Toast.makeText(getActivity(), "模型获取失败", Toast.LENGTH_SHORT).show();
        }


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 3 (system video) and 10 (photo) need data; both write or read
        // the file and open ActionActivity with the first evidence type, the JSON, the path and
        // the uid.
        if (data != null) {
            String file_path = null;
            switch (requestCode) {
                // Only the video result also passes the customer and model fields, so it relies on
                // mcustomModel having been set by the click that started the capture.
                case 3:
                      file_path = FileUtils.writeVideo(data, getActivity());
                    Intent intent1 = new Intent(getActivity(), ActionActivity.class);
                    intent1.putExtra("type", mModel.getEvidences().get(0).getType());
                    intent1.putExtra("json", json);
                    intent1.putExtra("path", file_path);
                    intent1.putExtra("uid", String.valueOf(uid));
                    intent1.putExtra("customerName", mcustomModel.getCustomerName());
                    intent1.putExtra("customerId", mcustomModel.getCustomerId());
                    intent1.putExtra("modelId", mcustomModel.getCustomerModelId());
                    intent1.putExtra("modelName", mcustomModel.getModelName());
                    startActivity(intent1);
                    break;
                // If takePhoto throws, the exception is printed and ActionActivity still opens
                // with a null path.
                case 10:
                    String filename = null;
                    try {
                        filename = SystemTools.takePhoto(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), ActionActivity.class);
                    intent.putExtra("type", mModel.getEvidences().get(0).getType());
                    intent.putExtra("json", json);
                    intent.putExtra("path", filename);
                    intent.putExtra("uid", String.valueOf(uid));

                    getActivity().startActivity(intent);

            }
        }
        // The guide page returning 1000 marks it as seen and goes on to the confirmation dialog.
        if (requestCode == 1000 && resultCode == 1000) {
            SharedPreferencesUtils.setParam(getActivity(), "isSkip", "1");
            showDialog();
        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }
    /**
     * Receives a recorded file path. For "DHLY" it asks the user whether to keep the phone
     * recording as evidence; any other flag goes straight to ActionActivity with the file, which
     * needs mModel and mcustomModel to be set.
     */
    @Override
    public void setFilename(String filename, String flag) {
        if ("DHLY".equals(flag)){
            // The counter goes to 1 and is reset to 0 in the same call, so every DHLY call reaches
            // the dialog while the counter starts from 0.
            normalPhoneCount++;
            if (normalPhoneCount == 1){
                normalPhoneCount = 0;//置零次数
                Log.i("TAG","返回文件路径:" + filename);
                BaseApplication.dhlyPath = "";//置空记录
                // The display time is taken when the dialog is built, while longcreateTime is read
                // when the user confirms, so the two can differ.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final long createTime = System.currentTimeMillis();
                final String strcreateTime = sf.format(createTime);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("电话录音证据文件已生成，是否进行固定!");
                builder.setTitle("提示");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog can appear without a model having been chosen, for example
                        // when a ROM recording arrives first; the reply is then dropped.
                        if (mModel == null || mcustomModel == null) {
                            dialog.dismiss();
                            return;
                        }
                        // The pending ROM recording globals are cleared and the grid redrawn
                        // before moving on, so the same recording is not offered again.
                        BaseApplication.IS_ROMCALLING_PATH = "";
                        BaseApplication.IS_ROMCALLING = "0";
                        businessAdapter.notifyDataSetChanged();
                        long longcreateTime = System.currentTimeMillis();
                        Intent intent = new Intent(getActivity(), ActionActivity.class);
                        intent.putExtra("type", mModel.getEvidences().get(0).getType());
                        intent.putExtra("json", json);

                        intent.putExtra("path", filename);
                        intent.putExtra("uid", String.valueOf(uid));
                        intent.putExtra("longcreateTime", ""+longcreateTime);
                        intent.putExtra("address", telNumber);
                        intent.putExtra("appid", mModel.getAppid());
                        intent.putExtra("strcreateTime", strcreateTime);
                        intent.putExtra("customerName", mcustomModel.getCustomerName());
                        intent.putExtra("customerId", mcustomModel.getCustomerId());
                        intent.putExtra("modelId", mcustomModel.getCustomerModelId());
                        intent.putExtra("modelName", mcustomModel.getModelName());
                        intent.putExtra("evname", mModel.getEvidences().get(0).getName());
                        intent.putExtra("purpose",mModel.getEvidences().get(0).getPurpose());
                        getActivity().startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        BaseApplication.IS_ROMCALLING_PATH = "";
                        BaseApplication.IS_ROMCALLING = "0";
                        businessAdapter.notifyDataSetChanged();
                        // Cancelling deletes the recording file when it is a regular file, after
                        // clearing the pending ROM recording state.
                        File file = new File(filename);
                        if (file.isFile() && file.exists()){
                            file.delete();
                        }

                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        }else {
            Intent intent = new Intent(getActivity(), ActionActivity.class);
            intent.putExtra("type", mModel.getEvidences().get(0).getType());
            intent.putExtra("json", json);
            intent.putExtra("path", filename);
            intent.putExtra("uid", String.valueOf(uid));
            intent.putExtra("customerName", mcustomModel.getCustomerName());
            intent.putExtra("customerId", mcustomModel.getCustomerId());
            intent.putExtra("modelId", mcustomModel.getCustomerModelId());
            intent.putExtra("modelName", mcustomModel.getModelName());
            intent.putExtra("address", telNumber);
            intent.putExtra("appid", mModel.getAppid());

            getActivity().startActivity(intent);
        }

    }
    /**
     * Three-argument variant of the callback; it does nothing here.
     */
    @Override
    public void setFilename(String filename, String filename1, String flag) {

    }

    /**
     * Grid-item click with the same audit-code gate as the list click. Models whose fmAppId is
     * "WYCZ" only show a toast that they work on Windows computers alone and are never opened
     * here.
     */
    @Override
    public void OnBusinessClick(View view, final UsableModelBean customModel) {
        if (AuditCode != null && !"".equals(AuditCode)) {
            switch (Integer.parseInt(AuditCode)) {
                case 0:
                    Toast.makeText(getActivity(), "未审核,暂不能使用", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(getActivity(), "人员审核中,暂不能使用", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if ("WYCZ".equals(customModel.getFmAppId())){
                        Toast.makeText(getActivity(), "该功能仅限Windows电脑使用。", Toast.LENGTH_SHORT).show();
                    }else {
                        mcustomModel = customModel;
                        skipActivity(customModel);
                    }
                    break;
                case 3:
                    Toast.makeText(getActivity(), "审核未通过,暂不能使用", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    if ("WYCZ".equals(customModel.getFmAppId())){
                        Toast.makeText(getActivity(), "该功能仅限Windows电脑使用。", Toast.LENGTH_SHORT).show();
                    }else {
                        mcustomModel = customModel;
                        skipActivity(customModel);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if ("WYCZ".equals(customModel.getFmAppId())){
                Toast.makeText(getActivity(), "该功能仅限Windows电脑使用。", Toast.LENGTH_SHORT).show();
            }else {
                mcustomModel = customModel;
                skipActivity(customModel);
            }
        }
    }
    /**
     * Callback from the number-entry dialog; the number is later sent as "address" with the
     * phone-recording evidence.
     */
    @Override
    public void getTelNumber(String number) {
        telNumber = number;
    }

}
