/*
 * Shows a list of forensic matters that merges rows saved in the local xUtils database with pages
 * fetched from the server, and sends a tap on a row to the screen that suits its type. A reload
 * starts from onResume while BaseApplication.isNeedRefresh is set, or from pull-to-refresh. It
 * resets page to 1, clears mMatters and runs getData on a background thread, which loads local
 * rows through selectMatterDB and then calls requestService. requestService sends the request to
 * the admin or the regular presenter, and both success callbacks append the page, drop repeated
 * ids and push the list to the adapter. A tap records the row in mDataBeans; for CDHTGZ rows a
 * model info request follows, and getModeDetailSuccess reads mDataBeans to decide which activity
 * to open.
 */
package com.lordevik.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordevik.BaseApplication;
import com.lordevik.admin.activity.forensicInfolist.contract.ForensicInfoListContract;
import com.lordevik.admin.activity.forensicInfolist.presenter.ForensicInfoListPresenter;
import com.lordevik.base.BaseFragment;
import com.lordevik.base.baseModule.BusinessModel;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;
import com.lordevik.base.responseBean.Matter;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.base.responseBean.matterInfo.MattersInfoResponse;
import com.lordevik.notarization.newbiddingManager.GetMattersApplyListContract;
import com.lordevik.notarization.newbiddingManager.GetMattersApplyListPresenter;
import com.lordevik.ui.contractview.ModeInfoContract;
import com.lordevik.ui.presenter.ModeInfoPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.certifiCation.CertifiCationActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.evidence.EvidenceDetailActivity;
import com.business.activity.evidence.ParticularsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Acts as the view for three presenters: the matters list presenter for regular users, the
 * forensic info list presenter for admins, and the model info presenter used after a CDHTGZ row is
 * tapped. Their callbacks change mMatters or read mDataBeans, so these fields are shared between
 * the list loading path and the tap handling path.
 */
public class EvidenceManagerFragment extends BaseFragment implements GetMattersApplyListContract.View, ForensicInfoListContract.View, ModeInfoContract.View {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. selectMatterDB puts local rows here, server pages are appended
     * after them and then deduplicated by id. The same list is passed to replaceData each time.
     */
    private List<Matter> mMatters = new ArrayList<>();
    private QuickAdapter mAdapter;
    private GetMattersApplyListPresenter presenter;
    /**
     * Rebuilt on every requestService call, so it always carries the current page and scode.
     */
    private GetMattersApplyListRequest request;
    private ForensicInfoListPresenter forensicInfoListPresenter;
    private SVProgressHUD mSvProgressHUD;
    private ModeInfoPresenter modeInfoPresenter;
    //当前选中的条目
    private Matter mDataBeans;
    /**
     * Both filters come from the fragment arguments. An empty string means no filter, and
     * selectMatterDB treats empty values specially.
     */
    private String status;//审核状态
    private String stage;//业务阶段
    private DbManager db;
    /**
     * Result of the last local query. selectMatterDB reassigns it only in the filter combinations
     * it handles, so in any other combination the previous result, or null on the first run, is
     * turned into rows again.
     */
    private List<CreateMatterDB> matterDbBean;
    /**
     * Read from SharedPreferences once in onCreateView. It picks the presenter in requestService,
     * and in selectMatterDB it drops the scode condition for admins.
     */
    private boolean isAdmin;
    private int uid;//登录id
    /**
     * Read from SharedPreferences only in onResume when a refresh is needed, so pull-to-refresh
     * and load-more reuse the last value; until then it is null.
     */
    private String scode;
    /**
     * 1-based page number sent with each request, with size rows per page; reset to 1 on every
     * reload and raised by one on each load-more.
     */
    private int page = 1;
    private int size = 10;

    /**
     * Stores the two filters under the keys status and stage, which onCreateView reads back.
     * getArguments() is dereferenced there, so the fragment must carry these arguments.
     */
    public static EvidenceManagerFragment newInstance(String status, String stage) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("stage", stage);
        EvidenceManagerFragment fragment = new EvidenceManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Wires the list, creates the three presenters with this fragment as their view, and reads the
     * filters and the login state. uid must be stored as a numeric string, because
     * Integer.parseInt throws NumberFormatException on the empty default. No data is loaded here;
     * loading starts in onResume or from the refresh listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_evidencelist, container, false);
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout= (RefreshLayout) view.findViewById(R.id.refreshLayout);
        db = BaseApplication.dbManager;
        presenter = new GetMattersApplyListPresenter(this);
        forensicInfoListPresenter = new ForensicInfoListPresenter(this);
        modeInfoPresenter = new ModeInfoPresenter(this);
        mAdapter = new QuickAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mSvProgressHUD = new SVProgressHUD(getActivity());
        status = getArguments().getString("status");
        stage = getArguments().getString("stage");
        isAdmin = (boolean)SharedPreferencesUtils.getParam(getActivity(),"isAdmin",false);
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(getContext(),"uid","").toString());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload runs on the UI thread 2000 ms after the pull. finishRefresh is called
                // right after getData starts its background thread, so the spinner stops before
                // local or server data has arrived. Clearing mMatters and calling replaceData
                // first empties the visible list during the reload.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            page = 1;
                            mMatters.clear();
                            mAdapter.replaceData(mMatters);
                            getData();
                            refreshLayout.finishRefresh();
                        } catch (JsonSyntaxException e) {
                            UIUtils.showToast("数据加载异常");
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more skips the local database and only asks the server for the next page.
                // For example, after the first load page is 1, so this requests page 2 with size
                // 10. The spinner is finished at once, not when the response comes.
                page++;
                requestService();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Reloads only while BaseApplication.isNeedRefresh is true. This fragment only ever sets that
     * flag to false, on every row tap and on model info success. Coming back from a launched
     * screen therefore keeps the current list unless the flag has been set to true again. scode is
     * re-read here before the query uses it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //需要刷新时重新加载数据
        if(BaseApplication.isNeedRefresh){
            page=1;
            mMatters.clear();
            mAdapter.replaceData(mMatters);
            scode=(String)SharedPreferencesUtils.getParam(getActivity(),"scode","");
            getData();
        }
    }
    /**
     * Runs the database query and then the network call on one new thread, in that order, so the
     * post that fills mMatters with local rows is queued before the server request is made. Each
     * call starts a thread of its own.
     */
    private void getData() {
        //选择数据库内容
        new Thread(new Runnable() {
            @Override
            public void run() {
                selectMatterDB();
                requestService();
            }
        }).start();
    }
    /**
     * 发送网络请求
     */
    private void requestService() {
        // isAdmin selects the presenter. Both receive the same request and answer through
        // different callbacks that merge results the same way.
        request = new GetMattersApplyListRequest(status, page, size, uid, stage, scode);
        if (isAdmin) {
            forensicInfoListPresenter.getForensicInfoList(request);
        } else {
            presenter.getMattersApplyList(request);
        }
    }
    /**
     * Appends the received page, then removes repeated ids, keeping the earliest occurrence. The
     * inner loop walks from the end down to i+1, so a removal never shifts an index still to be
     * visited. A row already in the list therefore wins over a later row with the same id.
     */
    @Override
    public void showMattersApplyList(GetMattersApplyListResponse response) {
        try {
            mMatters.addAll(response.getData());
            // Example: ids 5,7,5,9,7 become 5,7,9,7 at i=0 and 5,7,9 at i=1. The loop then stops
            // because i=2 is no longer below size-1.
            for (int i = 0; i < mMatters.size()- 1; i++) {
                for (int j = mMatters.size() - 1; j > i; j--) {
                    if (mMatters.get(i).getId() == mMatters.get(j).getId()) {
                        mMatters.remove(j);
                    }
                }
            }
            mAdapter.replaceData(mMatters);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only shows a toast; the list and page are not changed here.
     */
    @Override
    public void showFail(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

    /**
     * Admin counterpart of showMattersApplyList, with the same append and deduplicate steps but
     * without the JsonSyntaxException guard.
     */
    @Override
    public void getForensicInfoListSuccess(GetMattersApplyListResponse response) {
        mMatters.addAll(response.getData());
        for (int i = 0; i < mMatters.size()- 1; i++) {
            for (int j = mMatters.size() - 1; j > i; j--) {
                if (mMatters.get(i).getId() == mMatters.get(j).getId()) {
                    mMatters.remove(j);
                }
            }
        }
        mAdapter.replaceData(mMatters);
    }

    @Override
    public void getForensicInfoListFailure(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

    /**
     * Handles the model info requested after a CDHTGZ row tap. It clears the refresh flag, stores
     * the parsed predefined model and its roles in BaseApplication, then picks a target screen
     * from the response appstyle and the tapped row held in mDataBeans.
     */
    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        BaseApplication.isNeedRefresh = false;
        // An empty predefined model skips everything below; only the progress HUD is dismissed.
        if ("".equals(respose.getPredefineModel()) && mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (!"".equals(respose.getPredefineModel())) {
            SharedPreferencesUtils.setParam(getActivity(), "customerName", respose.getCustomerName());
            // Newlines are removed before fastjson parses the model. The CD launches still pass
            // the raw string as json, while the SMRZ launches pass this stripped one.
            String json = respose.getPredefineModel().replaceAll("\n", "");
            BusinessModel businessModel = JSON.parseObject(json, BusinessModel.class);
            // The global model is replaced wholesale, and both role lists are emptied before
            // refilling, so roles from an earlier model do not remain.
            BaseApplication.businessModel = null;
            //解析实体，获取用户可操作权限
            BaseApplication.businessModel = businessModel;
            //解析roles,获取用户已绑数据
            if (BaseApplication.roles_bind.size() != 0)
                BaseApplication.roles_bind.clear();
            if (BaseApplication.roles_unbind.size() != 0)
                BaseApplication.roles_unbind.clear();
            // Roles are split only when the entity step is not skipped: each role with databind
            // goes to roles_bind, the rest to roles_unbind. In the skip branch both lists stay
            // empty after the clears above.
            if (!businessModel.getEntityInfo().isSkip()) {//未跳过业务实体录入信息
                if ((BaseApplication.businessModel.getRoles() != null) && (BaseApplication.businessModel.getRoles().size() > 0)) {
                    for (int i = 0; i < BaseApplication.businessModel.getRoles().size(); i++) {
                        if (BaseApplication.businessModel.getRoles().get(i).isDatabind()) {
                            BaseApplication.roles_bind.add(BaseApplication.businessModel.getRoles().get(i));
                        } else {
                            BaseApplication.roles_unbind.add(BaseApplication.businessModel.getRoles().get(i));
                        }
                    }
                }
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }
                // Only CD opens a screen in this branch; for any other appstyle the HUD is
                // dismissed and nothing else happens.
                if ("CD".equals(respose.getAppstyle())) {
                    if (null != mDataBeans) {
                        Intent intent = new Intent(getActivity(), ContractApplyActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("forensicId", mDataBeans.getId()); //取证id
                        intent.putExtra("json", respose.getPredefineModel());
                        intent.putExtra("status", mDataBeans.getStatus());
                        intent.putExtra("isLocal", mDataBeans.isLocal());//本地标志
                        intent.putExtra("stage", stage);
                        intent.putExtra("customerName", respose.getCustomerName());
                        intent.putExtra("createtime", mDataBeans.getCreateTime());
                        // modelId goes through its string form into parseInt, so it must be
                        // numeric or NumberFormatException is thrown.
                        intent.putExtra("modelId", Integer.parseInt(String.valueOf(mDataBeans.getModelId())));
                        intent.putExtra("isAdmin", isAdmin);//当前登录是否为管理员
                        intent.putExtra("appstyle", respose.getAppstyle());
                        intent.putExtra("modelName", respose.getModelName());//模板名称
                        intent.putExtra("isPermission", true);//当前登录是否有权限
                        intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//业务员用户名
                        startActivity(intent);
                    }
                }
            } else {//跳过业务实体录入信息
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }
                // The SMRZ check uses the appstyle of the tapped row, while the CD check below
                // uses the appstyle of the response.
                if ("SMRZ".equals(mDataBeans.getAppstyle())) {
                    if (mDataBeans.getStatus().equals("1") || mDataBeans.getStatus().equals("2")) {
                        // A null or empty participator means no party has been entered yet.
                        // setMatter leaves it null for local rows whose role list is empty.
                        if (mDataBeans.getParticipator() == null || "".equals(mDataBeans.getParticipator()) ){
                            Intent intent = new Intent(getActivity(), AddPersonActivity.class);
                            intent.putExtra("forensicId", mDataBeans.getId()); //取证id
                            intent.putExtra("appstyle", mDataBeans.getAppstyle());
                            intent.putExtra("json", json);
                            intent.putExtra("isModify", false); //是否修改
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                        } else {
                            // With a participator present, any face result other than "0" or null
                            // falls through and opens nothing.
                            if ("0".equals(mDataBeans.getFrResult())
                                    || mDataBeans.getFrResult() == null ) {
                                //刷脸结果为0或为空时进入申请页面
                                Intent intent = new Intent(getActivity(), ContractApplyActivity.class);
                                intent.putExtra("forensicId", mDataBeans.getId()); //取证id
                                intent.putExtra("appstyle", mDataBeans.getAppstyle());
                                intent.putExtra("json", json);
                                intent.putExtra("isLocal", mDataBeans.isLocal());//本地标志
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Statuses other than 1 and 2 open the certification screen with only the
                        // forensic id.
                        Intent intent = new Intent(getActivity(), CertifiCationActivity.class);
                        intent.putExtra("forensicId", mDataBeans.getId()); //取证id
                        startActivity(intent);
                    }
                } else if ("CD".equals(respose.getAppstyle())) {
                    if (null != mDataBeans) {
                        Intent intent = new Intent(getActivity(), ContractApplyActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("forensicId", mDataBeans.getId()); //取证id
                        intent.putExtra("json", respose.getPredefineModel());
                        intent.putExtra("status", mDataBeans.getStatus());
                        intent.putExtra("isLocal", mDataBeans.isLocal());//本地标志
                        intent.putExtra("stage", stage);
                        intent.putExtra("customerName", respose.getCustomerName());
                        intent.putExtra("createtime", mDataBeans.getCreateTime());
                        intent.putExtra("modelId", Integer.parseInt(String.valueOf(mDataBeans.getModelId())));
                        intent.putExtra("isAdmin", isAdmin);//当前登录是否为管理员
                        intent.putExtra("appstyle", respose.getAppstyle());
                        intent.putExtra("modelName", respose.getModelName());//模板名称
                        intent.putExtra("isPermission", true);//当前登录是否有权限
                        intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//业务员用户名
                        startActivity(intent);
                    }
                } else {
                    startZJDetail();
                }
            }
        }
    }

    /**
     * Dismisses the HUD shown on tap without checking isShowing, then reports the error; nothing
     * is launched.
     */
    @Override
    public void getModeDetailErro(Throwable throwable) {
        mSvProgressHUD.dismiss();
        UIUtils.showErrorToast(throwable);
    }
    /**
     * 查询当前登录用户下存在本地数据
     */
    private void selectMatterDB() {
        // Runs on the getData worker thread. Builds a Matter for each saved row returned by the
        // query that the filters and login role select, then hands the list to the UI thread.
        final List<Matter> localMatters = new ArrayList<>();
        try {
            // Rows are collected here and handed to mMatters on the UI thread, posted before the
            // server request in getData, so local rows always sit at the front of the list.
            // Both filters empty means all local rows of this user; non-admins are further limited
            // to the current scode, admins are not.
            if ("".equals(status) && "".equals(stage)) {
                if (!isAdmin) {
                    matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid))
                            .and("scode", "=", scode)
                            .findAll();
                } else {
                    matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid))
                            .findAll();
                }
            } else {
                // An empty filter becomes "0" in the query. For example, status "1,2" with stage
                // "" queries stage 0 with status 1 or 2. Combinations other than status "1,2" or
                // stage "2" or "3" run no query.
                String stage_sql = stage;
                String status_sql = status;
                if ("".equals(stage)){
                    stage_sql="0";
                }
                if ("".equals(status)){
                    status_sql="0";
                }
                if ("1,2".equals(status_sql)) {
                    //需要筛选状态为1或2的数据
                    if (!isAdmin) {
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid))
                                .and("stage", "=", stage_sql)
                                .and(WhereBuilder.b().and("status", "=", "2").or("status", "=", "1"))
                                .and("scode", "=", scode)
                                .findAll();
                    } else {
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid))
                                .and("stage", "=", stage_sql)
                                .and(WhereBuilder.b().and("status", "=", "2").or("status", "=", "1"))
                                .findAll();
                    }
                } else if ("2".equals(stage) || "3".equals(stage)) {
                    if (!isAdmin) {
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid))
                                .and("scode", "=", scode)
                                .and("stage", "=", stage_sql)
                                .findAll();
                    } else {
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid))
                                .and("stage", "=", stage_sql)
                                .findAll();
                    }
                }
            }
            // Each row's stored matterJson is parsed by fastjson and merged with the row by
            // setMatter. A DbException from the query leaves localMatters empty, and the post
            // below still clears mMatters.
            if (matterDbBean != null && matterDbBean.size() > 0) {
                for (int i = 0; i < matterDbBean.size(); i++) {
                    //解析本地保存的取证详情
                    MattersInfoResponse mattersInfoResponse = JSON.parseObject(matterDbBean.get(i).getMatterJson(), MattersInfoResponse.class);
                    Matter data = new Matter();
                    CreateMatterDB createMatterDB = matterDbBean.get(i);
                    data = setMatter(createMatterDB, data, mattersInfoResponse);
                    localMatters.add(data);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // mMatters is changed only on the UI thread, through this post. It removes any rows
        // already present and puts the local ones in. The adapter is not notified here, so the
        // local rows appear when the next replaceData runs.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mMatters.clear();
                mMatters.addAll(localMatters);
            }
        });
    }

    /**
     * 筛选数据库的数据，完善Matter相关属性
     */
    private Matter setMatter(CreateMatterDB createMatterDB, Matter matter, MattersInfoResponse mattersInfoResponse) {
        // Copies fields from the database row and its parsed JSON into matter and marks it as
        // local. Type from the row wins over the JSON; checkStatus from the JSON wins over the row
        // when both exist; appstyle from the row wins over the UsableModelBean found by user and
        // model id. If that lookup throws DbException, nothing is copied and matter comes back as
        // it was passed in.
        UsableModelBean usableModelBean;
        try {
            //根据模板id查询appstyle
            usableModelBean = db.selector(UsableModelBean.class).where("userId", "=", String.valueOf(uid))
                    .and("customerModelId", "=", Integer.valueOf(createMatterDB.getModelId())).findFirst();
            matter.setModelId(createMatterDB.getModelId());
            matter.setModelName(createMatterDB.getModelName());//添加业务模板名称
            matter.setId(createMatterDB.getId());
            matter.setNo(createMatterDB.getNo());
            matter.setName(createMatterDB.getName());
            matter.setCreateTime(createMatterDB.getCreatetime());
            if (createMatterDB.getUserName() != null) {
                matter.setClerkUserName(createMatterDB.getUserName());//业务员用户名（登录）
            }
            if (createMatterDB.getType() != null) {
                matter.setType(createMatterDB.getType());//类型
            } else {
                matter.setType(mattersInfoResponse.getType());//证据类型
            }
            if (createMatterDB.getCheckStatus() != null || mattersInfoResponse.getCheckStatus() != null) {
                if (createMatterDB.getCheckStatus() != null) {
                    matter.setCheckStatus(createMatterDB.getCheckStatus());
                }
                if (mattersInfoResponse.getCheckStatus() != null) {
                    matter.setCheckStatus(mattersInfoResponse.getCheckStatus());//盾牌标志
                }
            }
            if (mattersInfoResponse.getAddress() != null) {
                matter.setAddress(mattersInfoResponse.getAddress());//取证地点
            }
            // Role names are joined with no separator, so A and B give "AB". With no roles the
            // participator stays unset, which getModeDetailSuccess treats like an empty one.
            String participator = "";
            if (mattersInfoResponse.getRoleListViews() != null && mattersInfoResponse.getRoleListViews().size() > 0) {
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    participator += mattersInfoResponse.getRoleListViews().get(i).getName();//取证当事人
                }
                matter.setParticipator(participator);//取证当事人
            }
            if (usableModelBean != null) {
                if (usableModelBean.getAppstyle() != null) {
                    matter.setAppstyle(usableModelBean.getAppstyle());
                }
            }
            if (createMatterDB.getAppstyle() != null) {
                matter.setAppstyle(createMatterDB.getAppstyle());
            }
            matter.setId(createMatterDB.getId());
            // The local flag reaches ContractApplyActivity as the isLocal extra.
            matter.setLocal(true); //本地标记
        } catch (DbException e) {
            e.printStackTrace();
        }
        return matter;
    }

    /**
     * 跳至证据详情页
     */
    private void startZJDetail(){
        // Opens the detail of the first evidence of mDataBeans only; the other evidences are not
        // passed. It is called from a row tap for YDLY and DHLY rows and from
        // getModeDetailSuccess, and with an empty evidence list it only shows a toast. forensicId
        // is sent as a string here, while the ContractApplyActivity launches pass the id as
        // returned.
        if (mDataBeans.getEvidences().size() > 0) {
            String eid = "" + mDataBeans.getEvidences().get(0).getEvidenceId();
            Intent intent = new Intent(getActivity(), EvidenceDetailActivity.class);
            intent.putExtra("etype", mDataBeans.getType());//证据类型
            intent.putExtra("uid", uid);//登录id
            intent.putExtra("filename", mDataBeans.getName());//名称
            intent.putExtra("eid", eid);//证据id
            intent.putExtra("forensicId", "" + mDataBeans.getId());//取证id
            intent.putExtra("fixtime", "" + mDataBeans.getEvidences().get(0).getFixtime());//固化时间
            intent.putExtra("isAdmin", isAdmin);//当前登录是否是管理员
            intent.putExtra("stage", mDataBeans.getStage());
            intent.putExtra("no", mDataBeans.getNo());
            intent.putExtra("tmpType", "1");//标识该证据为从证据管理进入
            intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//业务员用户名
            startActivity(intent);
        } else {
            UIUtils.showToast("证据尚未生成，请稍后再试");
        }
    }

    /**
     * Inner class rather than static, so convert can reach getResources, mDataBeans and the
     * fragment's presenters and HUD. Each row uses the listitem_nomal_layout layout.
     */
    public class QuickAdapter extends BaseQuickAdapter<Matter, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.listitem_nomal_layout);
        }

        /**
         * Binds one row: title, time and module text, an icon chosen by type, and a click handler.
         * A missing name or address shows 暂无, and a missing time or module name shows nothing
         * after its label. Any exception here is printed, and the row is left as far as binding
         * got.
         */
        @Override
        protected void convert(BaseViewHolder helper, final Matter item) {
            try {
                String evName;//证据名称
                String address;//取证地点
                String creatTime;//办理时间
                String modleName;//业务模块名称
                evName = item.getName() == null ? "暂无" : item.getName();
                address = item.getAddress() == null ? "暂无" : item.getAddress();
                creatTime = item.getCreateTime() == null ? "" : item.getCreateTime();
                modleName = item.getModelName() == null ? "" : item.getModelName();

                helper.setText(R.id.lmi_title, evName + " - " + address)//name - address
                        .setText(R.id.lmi_actor, "办理时间:" + creatTime)
                        .setText(R.id.lmi_describe, "业务类型:" + modleName);

                // YDLY also replaces the module text, and CDHTGZ replaces the title with the
                // number, showing 暂缺 when it is null or empty. Unknown or null types get the same
                // icon as XCZFQZ.
                String type = item.getType();
                if ("XCPZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_image_48));//现场拍照
                } else if ("XCLY".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_record_48));//现场录音
                } else if ("XCLX".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_video_48));//现场录像
                } else if ("DHLY".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(com.business.R.mipmap.ic_call_48));//电话录音
                } else if ("YDLY".equals(type)) {
                    helper.setText(R.id.lmi_describe, "业务类型:移动录音");
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(com.business.R.mipmap.ic_cmcc_48));//移动录音
                } else if ("WYCZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_webpage_48));//网页存证
                } else if ("SMRZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_person_info_48));//人脸认证
                } else if ("XCZFQZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_law_enforcement_48));//现场执法取证
                } else if ("BXGZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_insurance_48));//保险单数据
                } else if ("CDHTGZ".equals(type)) {
                    String strno = "";
                    if (item.getNo() == null || "".equals(item.getNo())) {
                        strno = "暂缺";
                    } else {
                        strno = item.getNo();
                    }
                    helper.setText(R.id.lmi_title, "编号 - " + strno);
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_car_48));//车险保单
                } else if ("ZFWSSD".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_law_enforcement_48));//执法文书送达
                } else if ("SFQCQZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_judicial_demolitions_48));//司法强拆取证
                } else if ("QLZXZM".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_prove_48));
                } else if ("YYQZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_phone_48));
                } else if ("SPJDQZ".equals(type)) {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_homepage_video));//视频监控取证
                } else {
                    helper.getView(R.id.lmi_avatar).setBackground(getResources().getDrawable(R.mipmap.ic_law_enforcement_48));//现场执法取证
                }

                // mDataBeans is set before dispatch because the CDHTGZ path finishes
                // asynchronously in getModeDetailSuccess, which reads it. Clearing the refresh
                // flag keeps onResume from reloading the list after the launched screen closes,
                // unless the flag is set again.
                helper.getView(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataBeans = item;
                        BaseApplication.isNeedRefresh = false;
                        //车险保单详情取证内容
                        if ("CDHTGZ".equals(mDataBeans.getType())) {
                            mSvProgressHUD.showWithStatus("加载中");
                            // The model id is passed through its string form into parseInt, so a
                            // non-numeric id throws NumberFormatException inside this click
                            // handler, outside the try block of convert.
                            ModelInfoRequest request = new ModelInfoRequest(Integer.parseInt(String.valueOf(item.getModelId())), uid);
                            modeInfoPresenter.getModeDetail(request);
                            //移动录音和电话录音不必进入详情，直接跳转该证据详情
                        } else if (("YDLY".equals(mDataBeans.getType())) || ("DHLY".equals(mDataBeans.getType()))) {
                            startZJDetail();
                        } else { //其他模板的取证条目，跳转取证内容页面（ParticularsActivity），并传入各字段
                            // Prefixing with "" turns modelName, customerModelId, forensicId and
                            // uid into strings, so a null model name arrives as the text null.
                            Intent intent = new Intent(getActivity(), ParticularsActivity.class);
                            intent.putExtra("modelName", "" + item.getModelName());//模板名称
                            intent.putExtra("customerModelId", "" + item.getModelId());//模板id
                            intent.putExtra("forensicId", "" + mDataBeans.getId());//取证id
                            intent.putExtra("no", mDataBeans.getNo());//编号
                            intent.putExtra("name", mDataBeans.getName());//取证申请名称
                            intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//业务员用户名
                            intent.putExtra("address", mDataBeans.getAddress());//取证地点
                            intent.putExtra("uid", "" + uid);//登录id
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
