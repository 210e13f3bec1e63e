/*
 * Shows a paged list of matters in a RecyclerView, merging rows fetched from the server with
 * matters stored in the local xUtils database. onResume rebuilds the local list (mMatters) with
 * selectMatterDB and then calls onRefresh, which asks one of two presenters for page 1 depending
 * on isAdmin. Both success callbacks feed AdaperDataZJ, which drops server rows already held
 * locally, appends the local ones on the first response, sets the footer or empty state and
 * advances the page. The scroll listener requests the next page when the footer is reached, with
 * isLoading preventing overlapping requests. A tapped item resolves its business model from the
 * local UsableModelBean table or, failing that, from the server, fills the shared BaseApplication
 * model and role lists, and opens a screen chosen by the model's app style.
 */
package com.lordevik.salesMan.evidence;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.lordevik.admin.activity.forensicInfolist.contract.ForensicInfoListContract;
import com.lordevik.admin.activity.forensicInfolist.presenter.ForensicInfoListPresenter;
import com.lordevik.base.BaseFragment;
import com.lordevik.base.adapter.EvidenceAdapter;
import com.lordevik.base.adapter.NewBidAdapter;
import com.lordevik.base.adapter.UploadMattersEvidenceadapter;
import com.lordevik.base.baseModule.BusinessModel;
import com.lordevik.base.layoutManager.WrapContentLinearLayoutManager;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;
import com.lordevik.base.responseBean.Matter;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.base.responseBean.matterInfo.MattersInfoResponse;
import com.lordevik.ui.contractview.ModeInfoContract;
import com.lordevik.ui.presenter.ModeInfoPresenter;
import com.lordevik.notarization.newbiddingManager.GetMattersApplyListContract;
import com.lordevik.notarization.newbiddingManager.GetMattersApplyListPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.ErrorUtils;
import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.certifiCation.CertifiCationActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.evidence.EvidenceDetailActivity;
import com.business.base.Contacts;
import com.business.base.request.UploadMattersEvidenceBean;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.NetUtil;
import com.lordevik.utils.UIUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Acts as the view for three presenters and as the click listener for two adapters; list responses
 * all end in AdaperDataZJ and item taps all end in enterDetail or getModeDetailSuccess.
 */
public class EvidenceItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GetMattersApplyListContract.View,
        ForensicInfoListContract.View, EvidenceAdapter.OnEvidenceItemClickListener, NewBidAdapter.OnBidItemListener, ModeInfoContract.View {

    @BindView(R.id.swipe_r_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_v)
    RecyclerView mrecyclerView;

    /**
     * 1-based page number sent with each request. onRefresh resets it to 1, and AdaperDataZJ
     * increments it only after a full page, so the scroll listener always requests the page after
     * the last full one.
     */
    int page;
    /**
     * Rows per page. AdaperDataZJ also compares against it to test for a full page.
     */
    int size = 10;
    private EvidenceAdapter adapter;

    boolean mIsRefreshing;
    private WrapContentLinearLayoutManager manager;
    UploadMattersEvidenceadapter uploadMattersEvidenceadapter;
    private boolean mIsVisibleToUser = false;

    private GetMattersApplyListRequest request;

    private boolean isPrepared;

    /**
     * Only mMatters is initialised here. datas stays null until AdaperDataZJ or showFail creates
     * it, which is why onRefresh checks it for null. datas backs the adapter; mMatters holds the
     * local matters rebuilt by selectMatterDB.
     */
    List<Matter> datas,mMatters = new ArrayList<>();
    /**
     * The matter last tapped; getModeDetailSuccess reads it when the model arrives asynchronously,
     * so it must be set before enterDetail runs.
     */
    Matter mData;
    private SVProgressHUD mSvProgressHUD;

    /**
     * Assigned in onCreateView, so selectMatterDB and enterDetail can only run after the view
     * exists, as they do from onResume and from item taps.
     */
    DbManager db;
    List<CreateMatterDB> matterDbBean;
    GetMattersApplyListPresenter presenter;
    private ForensicInfoListPresenter forensicInfoListPresenter;
    private boolean isAdmin;
    /**
     * Parsed from the "uid" preference in onCreate; it filters every local query and is sent with
     * every request.
     */
    int uid;
    private ModeInfoPresenter modeInfoPresenter;
    /**
     * Recomputed before each detail navigation and passed to ContractApplyActivity as
     * "isPermission".
     */
    boolean isPermission;               //模型权限
    boolean isDepManager;               //是否为部门经理
    String clerkUserName;               //业务员姓名
    /**
     * True from onResume or onRefresh until the next AdaperDataZJ finishes; while it is true, the
     * response handlers append the local matters to the list.
     */
    boolean isOnresume = false;
    /**
     * Set when a page request starts and cleared in each success and failure callback; the scroll
     * listener will not request another page while it is set.
     */
    private boolean isLoading;

    /**
     * Stores the two filters as arguments so they survive fragment recreation; onCreate reads them
     * back. status may be a single value or "1,2", which selectMatterDB treats as status 1 or 2.
     */
    public static EvidenceItemFragment newInstance(String status,String stage) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("stage", stage);
        EvidenceItemFragment fragment = new EvidenceItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String status;
    private String stage;

    private String Appstyle;            //模型类型
    private String scode;               //业务员所在区域
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("status");
        stage = getArguments().getString("stage");
        mSvProgressHUD = new SVProgressHUD(getActivity());
        Log.i("TAG","status: " + status + "  stage: " + stage);
        Appstyle = (String) SharedPreferencesUtils.getParam(getActivity(),"Appstyle","");
        isAdmin = (boolean)SharedPreferencesUtils.getParam(getActivity(),"isAdmin",false);
        clerkUserName = (String) SharedPreferencesUtils.getParam(getActivity(),"uname","");
        isDepManager = (boolean)SharedPreferencesUtils.getParam(getActivity(),"isManager",false);
        // Admins get an empty scode, so selectMatterDB skips the area filter for them and the
        // request carries it empty.
        if(!isAdmin){
            scode = (String) SharedPreferencesUtils.getParam(getActivity(),"scode","");
        }else{
            scode = "";
        }
        // Requires a numeric "uid" preference; Integer.parseInt throws if the stored value is
        // empty or not a number.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(getContext(),"uid","").toString());
        presenter = new GetMattersApplyListPresenter(this);
        forensicInfoListPresenter = new ForensicInfoListPresenter(this);
        modeInfoPresenter = new ModeInfoPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        View view = inflater.inflate(R.layout.fragment_bid_management, container, false);
        ButterKnife.bind(this, view);
        // Marks that the bound views now exist.
        isPrepared = true;
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,  android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // Pull-to-refresh starts disabled; the scroll listener enables it only while the first row
        // is at the top.
        swipeRefreshLayout.setEnabled(false);

        mrecyclerView.setHasFixedSize(true);
        mrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mrecyclerView.addOnScrollListener(mOnScrollListener);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter is created once here and reused; every later load only adds to or swaps its
        // data.
        manager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new EvidenceAdapter(getContext());
        adapter.setEvidenceItemClickListener(this);
        mrecyclerView.setLayoutManager(manager);
        mrecyclerView.setAdapter(adapter);
        // Shared database handle used by selectMatterDB, setMatter and enterDetail.
        db = BaseApplication.dbManager;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnresume = true;
        if(!isAdmin){
            // Re-read on each resume because the area preference can change while the fragment is
            // in the background.
            scode = (String) SharedPreferencesUtils.getParam(getActivity(),"scode","");
        }else{
            scode = "";
        }
        // Must run before onRefresh; AdaperDataZJ compares server ids against mMatters, and a
        // stale list would hide or duplicate rows.
        selectMatterDB();
        if("ZJ".equals(Appstyle)){
            // For the "ZJ" app style with status "2" and no stage, seleceFromDB may first replace
            // the list adapter with the upload-record adapter.
            if("2".equals(status) && "".equals(stage)){
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
                seleceFromDB();
                onRefresh();
            }else{
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
                onRefresh();
            }
        }else{
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(false);
            onRefresh();
        }
        // When offline, non-admins see the local matters at once, without waiting for the request
        // to fail.
        if(!NetWorkUtils.isNetworkConnected(getActivity())){
            if(mMatters.size() > 0 && !isAdmin){
                adapter.setmNoData(true);
                adapter.setData(mMatters);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

    }

    /**
     * Rebuilds mMatters from CreateMatterDB rows for the current user, converting each row with
     * setMatter. With both filters empty it loads all of the user's rows. Otherwise an empty
     * filter becomes "0"; status "1,2" matches stage plus status 1 or 2, and stage "2" or "3"
     * filters by stage only. Non-admins are also filtered by scode. Example: status "1,2" with
     * stage "" queries stage = "0" and status in {1, 2}.
     */
    private void selectMatterDB() {
        try {
            // Cleared first so repeated calls from onResume and onNetChange do not add the same
            // matters twice.
            mMatters.clear();
            if ("".equals(status) && "".equals(stage)) {
                if(!isAdmin){
                    matterDbBean = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(uid))
                            .and("scode","=",scode).findAll();
                }else{
                    matterDbBean = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(uid)).findAll();
                }

            } else {
                String stage_sql = stage;
                String status_sql = status;
                if("".equals(stage)){
                    stage_sql = "0";
                }
                if("".equals(status)){
                    status_sql = "0";
                }
                if ("1,2".equals(status_sql)) {
                    if(!isAdmin){
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(uid))
                                .and("stage","=",stage_sql).and(WhereBuilder.b("status", "=", "2")
                                        .or("status","=","1")).and("scode","=",scode).findAll();
                    }else{
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(uid))
                                .and("stage","=",stage_sql).and(WhereBuilder.b("status", "=", "2")
                                        .or("status","=","1")).findAll();
                    }

                }else if ("2".equals(stage) || "3".equals(stage)){
                    if(!isAdmin){
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(uid))
                                .and("scode","=",scode).and("stage","=",stage_sql).findAll();
                    }else{
                        matterDbBean = db.selector(CreateMatterDB.class).where("userId","=",String.valueOf(uid))
                                .and("stage","=",stage_sql).findAll();
                    }

                }
            }
            if(matterDbBean != null && matterDbBean.size() > 0){
                for(int i = 0;i < matterDbBean.size();i++){
                    // Each row keeps the full matter as JSON in matterJson; it supplies the fields
                    // the row's columns lack.
                    MattersInfoResponse mattersInfoResponse = JSON
                            .parseObject(matterDbBean.get(i).getMatterJson(),MattersInfoResponse.class);
                    Matter data = new Matter();
                    CreateMatterDB createMatterDB= matterDbBean.get(i);
                    data = setMatter(createMatterDB,data,mattersInfoResponse);
                    mMatters.add(data);
                }
            }
        } catch (DbException e) {
            // A database error leaves mMatters as far as it was filled, possibly empty.
            e.printStackTrace();
        }
    }

    /**
     * Copies a stored row into a Matter, with the parsed JSON as a fallback or override. Type
     * comes from the row unless it is null. A non-null checkStatus from the JSON wins over the
     * row's. The row's appstyle wins over the one from the user's matching UsableModelBean. The
     * result is marked local.
     */
    private Matter setMatter(CreateMatterDB createMatterDB, Matter matter, MattersInfoResponse infoResponse) {
        try {
            UsableModelBean bean = db.selector(UsableModelBean.class).where("userId","=",String.valueOf(uid)).
                    and("customerModelId","=",Integer.valueOf(createMatterDB.getModelId())).findFirst();
            matter.setModelId(createMatterDB.getModelId());
            matter.setModelName(createMatterDB.getModelName());
            matter.setId(createMatterDB.getId());
            matter.setNo(createMatterDB.getNo());
            matter.setName(createMatterDB.getName());
            matter.setCreateTime(createMatterDB.getCreatetime());
            matter.setStatus(createMatterDB.getStatus());
            if(createMatterDB.getUserName() != null){
                matter.setClerkUserName(createMatterDB.getUserName());
            }
            if(createMatterDB.getType() != null){
                matter.setType(createMatterDB.getType());
            }else{
                matter.setType(infoResponse.getType());
            }
            // When both sources have a check status, the JSON one is applied last and so wins.
            if(createMatterDB.getCheckStatus() != null || infoResponse.getCheckStatus() != null){
                if(createMatterDB.getCheckStatus() != null){
                    matter.setCheckStatus(createMatterDB.getCheckStatus());
                }
                if(infoResponse.getCheckStatus() != null){
                    matter.setCheckStatus(infoResponse.getCheckStatus());
                }
            }
            if(infoResponse.getAddress() != null){
                matter.setAddress(infoResponse.getAddress());
            }
            // Role names are concatenated with no separator; roles "A" and "B" give "AB".
            // Participator stays unset when there are no roles, and enterDetail treats that as "no
            // participants yet".
            String participator = "";
            if(infoResponse.getRoleListViews() != null && infoResponse.getRoleListViews().size() > 0){
                for(int i = 0;i < infoResponse.getRoleListViews().size();i++){
                    participator = participator + infoResponse.getRoleListViews().get(i).getName();
                }
                matter.setParticipator(participator);
            }
            if(bean != null && bean.getAppstyle() != null){
                matter.setAppstyle(bean.getAppstyle());
            }
            if(createMatterDB.getAppstyle() != null){
                matter.setAppstyle(createMatterDB.getAppstyle());
            }
            matter.setId(createMatterDB.getId());
            // Detail screens receive this flag as "isLocal" to tell stored matters from server
            // ones.
            matter.setLocal(true);
        } catch (DbException e) {
            // On a database error the matter is returned with only the fields copied so far.
            e.printStackTrace();
        }
        return matter;
    }

    /**
     * Restores the main adapter first, then shows this user's stored upload records instead if any
     * exist; with none, the main adapter stays in place.
     */
    private void seleceFromDB() {
        try {
            if (mrecyclerView.getAdapter() != adapter) {
                mrecyclerView.setAdapter(adapter);
            }
            // Reads from Contacts.dbManager, not from the db field used for matters.
            List<UploadMattersEvidenceBean> bean = Contacts.dbManager
                    .selector(UploadMattersEvidenceBean.class).where("uid", "=", String.valueOf(uid)).findAll();
            if (bean != null) {
                if(bean.size() > 0){
                    uploadMattersEvidenceadapter = new UploadMattersEvidenceadapter(getActivity(), bean);
                    mrecyclerView.setAdapter(uploadMattersEvidenceadapter);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        isOnresume = true;
        page = 1;
        if (datas != null) {
            datas.clear();
            // Notified right after clearing so the RecyclerView does not keep positions that no
            // longer exist.
            adapter.notifyDataSetChanged();
        }
        isLoading = true;
        request = new GetMattersApplyListRequest(status, page, size, uid, stage,scode);
        if(isAdmin){
            forensicInfoListPresenter.getForensicInfoList(request);
        }else{
            presenter.getMattersApplyList(request);
        }
    }

    @Override
    public void showMattersApplyList(GetMattersApplyListResponse response) {
        isLoading = false;
        AdaperDataZJ(adapter,response);
    }

    @Override
    public void showFail(Throwable throwable) {
        isLoading = false;
        Toast.makeText(getActivity(),ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
        if(isOnresume && mMatters !=null){
            if(mMatters.size() > 0){
                if(datas == null){
                    datas = new ArrayList<>();
                }
                datas.addAll(mMatters);
                adapter.isShowFooter(true);
                adapter.setData(datas);
            }
        }

    }

    @Override
    public void getForensicInfoListSuccess(GetMattersApplyListResponse response) {
        isLoading = false;
        AdaperDataZJ(adapter,response);
    }

    @Override
    public void getForensicInfoListFailure(Throwable throwable) {
        isLoading = false;
        Toast.makeText(getActivity(),ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Merges one server page into datas. Server rows whose id matches a local matter are dropped,
     * the local matters are appended on the first response after a refresh, and a full page (size
     * rows) shows the footer and advances page. Example: page 1 returns ids 5, 6, 7 and local
     * holds 6; datas becomes local 6 followed by 5 and 7, and with only 3 of 10 rows the footer
     * switches to "no more".
     */
    private void AdaperDataZJ(EvidenceAdapter adapter, GetMattersApplyListResponse response) {
        // Delays handling of pages after the first by 500 ms.
        if(page != 1){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (datas == null){
            datas = new ArrayList<>();
        }

        List<Matter> matterstemp = new ArrayList<>();
        List<Matter> matterRemoves = new ArrayList<>();
        // With no local matters the server rows go straight into datas and matterstemp stays
        // empty, so they are not added again below.
        if(response.getData()!=null&&response.getData().size()>0) {
            if(mMatters != null && mMatters.size() > 0){
                matterstemp.addAll(response.getData());
                for(int i = 0;i < matterstemp.size();i++){
                    for(int j = 0;j < mMatters.size();j++){
                        // Removal is by object, so a server row matching several local ones is
                        // only taken out once from matterstemp.
                        if(mMatters.get(j).getId() == matterstemp.get(i).getId()){
                            matterRemoves.add(matterstemp.get(i));
                        }
                    }
                }
            }else{
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }
            if(matterRemoves.size() > 0){
                for(int i = 0;i < matterRemoves.size();i++){
                    matterstemp.remove(matterRemoves.get(i));
                }
            }

        }
        // The local matters are added only on the first response after onResume or onRefresh;
        // isOnresume is cleared at the end, so later pages do not repeat them.
        if(isOnresume){
            if(mMatters != null && mMatters.size() > 0){
                datas.addAll(mMatters);
                adapter.notifyDataSetChanged();
            }
        }

        // Shows the empty view only when neither the server page nor the local store has anything.
        if(response.getData().size() == 0 && mMatters.size() == 0){
            adapter.setmNoData(true);
            adapter.notifyDataSetChanged();
        }
        // Fewer than size rows marks the last page. If the total is an exact multiple of size,
        // one more request is needed; it returns 0 rows and switches the footer to "no more".
        boolean ismore = response.getData().size() < size ? false : true;
        // Example with size 10 and 25 rows in total: page 1 and page 2 are full and move page to 2
        // and then 3; page 3 returns 5 rows and takes the else branch.
        if (ismore) {
            adapter.isShowFooter(true);
            // setData is only called on page 1; later pages add to datas and notify.
            if(page==1){
                datas.addAll(matterstemp);
                adapter.setData(datas);
                adapter.notifyDataSetChanged();
            }else {
                adapter.isShowFooter(true);
                adapter.notifyDataSetChanged();
                adapter.setNomore(false);
                adapter.notifyDataSetChanged();
                datas.addAll(matterstemp);
                adapter.notifyDataSetChanged();
            }
            // The only place page moves forward, so a failed request retries the same page on the
            // next scroll.
            page++;
        } else {
            // Last page: an empty view if nothing at all was loaded, otherwise the footer is
            // hidden and "no more" is shown.
            if(datas.size() == 0 && matterstemp.size()==0) {
                adapter.setmNoData(true);
                adapter.notifyDataSetChanged();
            }else{
                adapter.isShowFooter(false);
                adapter.notifyDataSetChanged();
                adapter.setNomore(true);
                adapter.notifyDataSetChanged();
            }
            if (page==1) {
                datas.addAll(matterstemp);
                adapter.setData(datas);
            } else {
                datas.addAll(matterstemp);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Closes any loading dialog left from an item tap or refresh.
        if(mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
        // Ends the first-response window opened by onRefresh or onResume.
        isOnresume = false;

    }

    /**
     * Enables pull-to-refresh only while the list is at its top, and loads the next page when
     * scrolling stops on the last item.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //当滑动停止  lastVsisibleItem+1 == adapter.getItemCount() 最后一个item
            if (newState== RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter.getItemCount() && adapter.isFooter() && !isLoading) {
                // Set before the request so that further idle events cannot send the same page
                // twice.
                isLoading = true;
                // page already points at the next page, because AdaperDataZJ advanced it after the
                // last full page.
                request = new GetMattersApplyListRequest(status, page, size, uid, stage,scode);
                if(isAdmin){
                    forensicInfoListPresenter.getForensicInfoList(request);
                }else{
                    presenter.getMattersApplyList(request);
                }
            }
        }
    };


    @Override
    public void onItemClick(Matter data) {
        UIUtils.updateUI(getActivity(),mSvProgressHUD,"业务加载中");
        mData = data;
        enterDetail();
    }

    /**
     * Looks up the user's locally cached model for the matter. If it has a predefined model, that
     * model is parsed into BaseApplication.businessModel, its roles are split into roles_bind and
     * roles_unbind by isDatabind, and a screen is opened from the model's skip flag and app style.
     * With no cached model the model is requested from the server and getModeDetailSuccess
     * continues the same steps.
     */
    private void enterDetail() {
        try {
            UsableModelBean usableModelBean = db.selector(UsableModelBean.class).where("userId","=",String.valueOf(uid)).
                    and("customerModelId","=", Long.valueOf(mData.getModelId())).findFirst();
            if(usableModelBean != null){
                if(usableModelBean.getPredefineModel() != null && !"".equals(usableModelBean.getPredefineModel())){
                    SharedPreferencesUtils.setParam(getActivity(),"customerName", usableModelBean.getCustomerName());
                    // Newlines are stripped from the JSON before parsing.
                    String json = usableModelBean.getPredefineModel().replaceAll("\n","");
                    BusinessModel model = JSON.parseObject(json, BusinessModel.class);
                    BaseApplication.businessModel = null;
                    BaseApplication.businessModel = model;
                    // Both shared role lists are emptied first so roles from a previously opened
                    // model do not remain.
                    if(BaseApplication.roles_bind.size() != 0){
                        BaseApplication.roles_bind.clear();
                    }
                    if(BaseApplication.roles_unbind.size() != 0){
                        BaseApplication.roles_unbind.clear();
                    }
                    // Models that do not skip the entity step lead to the contract screen;
                    // skipping models go to certification or evidence detail below.
                    if (!model.getEntityInfo().isSkip()) {
                        if (BaseApplication.businessModel.getRoles() != null && BaseApplication.businessModel.getRoles().size() > 0) {
                            for (int i = 0; i < BaseApplication.businessModel.getRoles().size(); i++) {
                                if (BaseApplication.businessModel.getRoles().get(i).isDatabind()) {
                                    BaseApplication.roles_bind.add(BaseApplication.businessModel.getRoles().get(i));
                                } else {
                                    BaseApplication.roles_unbind.add(BaseApplication.businessModel.getRoles().get(i));
                                }
                            }
                        }
                        UIUtils.cancleUI(getActivity(),mSvProgressHUD);
                        if(isAdmin){
                            isPermission = false;
                        }
                        // The final value comes from this check: a department manager gets
                        // permission only when the matter's clerk name equals the logged-in clerk
                        // name, and anyone else ends with permission.
                        if(isDepManager){
                            if(clerkUserName.equals(mData.getClerkUserName())){
                                isPermission = true;
                            }else{
                                isPermission = false;
                            }
                        }else{
                            isPermission = true;
                        }
                        // Only the "CD" app style opens a screen on this path; other styles just
                        // close the dialog.
                        if("CD".equals(usableModelBean.getAppstyle())){
                            if(mData != null){
                                Intent intent = new Intent(getActivity(),ContractApplyActivity.class);
                                intent.putExtra("uid",uid);
                                intent.putExtra("forensicId", mData.getId());
                                intent.putExtra("json", usableModelBean.getPredefineModel());
                                intent.putExtra("status", mData.getStatus());
                                intent.putExtra("stage",stage);
                                intent.putExtra("customerName",usableModelBean.getCustomerName());
                                intent.putExtra("modelId",Integer.parseInt(String.valueOf(mData.getModelId())));
                                intent.putExtra("isAdmin",isAdmin);
                                intent.putExtra("createtime",mData.getCreateTime());
                                intent.putExtra("isLocal",mData.isLocal());
                                intent.putExtra("appstyle",mData.getAppstyle());
                                intent.putExtra("modelName",mData.getModelName());
                                intent.putExtra("isPermission",isPermission);
                                intent.putExtra("clerkUserName",mData.getClerkUserName());
                                startActivity(intent);
                            }
                        }
                    }
                    else {
                        UIUtils.cancleUI(getActivity(),mSvProgressHUD);
                        // Real-name flow, in order: a status other than "1" or "2" restarts
                        // certification; otherwise, missing participants go to AddPersonActivity;
                        // otherwise a frResult of "0" or null goes to ContractApplyActivity. Any
                        // other frResult opens nothing.
                        if("SMRZ".equals(usableModelBean.getAppstyle())){
                            //实名认证
                            if(!mData.getStatus().equals("1") && !mData.getStatus().equals("2")){  //存证失败、取证中状态时重新获取
                                Intent intent = new Intent(getActivity(),CertifiCationActivity.class);
                                intent.putExtra("forensicId",mData.getId());
                                startActivity(intent);
                            }else if(mData.getParticipator() == null || "".equals(mData.getParticipator())){
                                Intent intent = new Intent(getActivity(),AddPersonActivity.class);
                                intent.putExtra("forensicId",mData.getId());
                                intent.putExtra("appstyle",mData.getAppstyle());
                                intent.putExtra("json",usableModelBean.getPredefineModel());
                                intent.putExtra("isModify",false);
                                intent.putExtra("uid",uid);
                                startActivity(intent);
                            }else if("0".equals(mData.getFrResult()) || mData.getFrResult() == null){
                                Intent intent = new Intent(getActivity(),ContractApplyActivity.class);
                                intent.putExtra("forensicId",mData.getId());
                                intent.putExtra("appstyle",mData.getAppstyle());
                                intent.putExtra("json",usableModelBean.getPredefineModel());
                                intent.putExtra("isLocal",mData.isLocal());
                                intent.putExtra("uid",uid);
                                startActivity(intent);
                            }
                        }else{
                            //跳转到证据详情页面
                            if (mData.getEvidences().size() > 0) {
                                // Ids and times are passed to the detail screen as strings.
                                String eid = mData.getEvidences().get(0).getEvidenceId() + "";
                                Intent intent = new Intent(getActivity(), EvidenceDetailActivity.class);
                                intent.putExtra("etype", mData.getType());
                                intent.putExtra("uid",uid);
                                intent.putExtra("filename",mData.getName());
                                intent.putExtra("eid", eid);
                                intent.putExtra("forensicId", ""+mData.getId());
                                intent.putExtra("fixtime",mData.getEvidences().get(0).getFixtime()+"");
                                intent.putExtra("isAdmin",isAdmin);
                                intent.putExtra("stage",mData.getStage());
                                intent.putExtra("no",mData.getNo());
                                intent.putExtra("tmpType","1");
                                intent.putExtra("clerkUserName",mData.getClerkUserName());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }else{
                // No cached model for this user and model id, so it is fetched; mData carries the
                // tapped matter to the callback.
                ModelInfoRequest request = new ModelInfoRequest(Integer.parseInt(String.valueOf(mData.getModelId())),uid);
                modeInfoPresenter.getModeDetail(request);
            }

        } catch (DbException e) {
            // On a database error no screen opens, and the dialog stays up.
            e.printStackTrace();
        }
    }

    @Override
    public void OnBidItem(View view, Matter data) {
        mSvProgressHUD.showWithStatus("加载中...");
        mData = data;
        enterDetail();
    }

    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        if(!"".equals(respose.getPredefineModel())){
            SharedPreferencesUtils.setParam(getActivity(),"customerName", respose.getCustomerName());
            String json = respose.getPredefineModel().replaceAll("\n","");
            BusinessModel model = JSON.parseObject(json, BusinessModel.class);
            BaseApplication.businessModel = null;
            BaseApplication.businessModel = model;
            if(BaseApplication.roles_bind.size() != 0){
                BaseApplication.roles_bind.clear();
            }
            if(BaseApplication.roles_unbind.size() != 0){
                BaseApplication.roles_unbind.clear();
            }
            if (!model.getEntityInfo().isSkip()) {
                if (BaseApplication.businessModel.getRoles() != null && BaseApplication.businessModel.getRoles().size() > 0) {
                    for (int i = 0; i < BaseApplication.businessModel.getRoles().size(); i++) {
                        if (BaseApplication.businessModel.getRoles().get(i).isDatabind()) {
                            BaseApplication.roles_bind.add(BaseApplication.businessModel.getRoles().get(i));
                        } else {
                            BaseApplication.roles_unbind.add(BaseApplication.businessModel.getRoles().get(i));
                        }
                    }
                }
                if(mSvProgressHUD.isShowing()){
                    mSvProgressHUD.dismiss();
                }
                if(isAdmin){
                    isPermission = false;
                }
                if(isDepManager){
                    if(clerkUserName.equals(mData.getClerkUserName())){
                        isPermission = true;
                    }else{
                        isPermission = false;
                    }
                }else{
                    isPermission = true;
                }
                // The "CD" check uses the response's app style.
                if("CD".equals(respose.getAppstyle())){
                    if(mData != null){
                        Intent intent = new Intent(getActivity(),ContractApplyActivity.class);
                        intent.putExtra("uid",uid);
                        intent.putExtra("forensicId", mData.getId());
                        intent.putExtra("json", respose.getPredefineModel());
                        intent.putExtra("status", mData.getStatus());
                        intent.putExtra("isLocal",mData.isLocal());
                        intent.putExtra("stage",stage);
                        intent.putExtra("customerName",respose.getCustomerName());
                        intent.putExtra("createtime",mData.getCreateTime());
                        intent.putExtra("modelId",Integer.parseInt(String.valueOf(mData.getModelId())));
                        intent.putExtra("isAdmin",isAdmin);
                        intent.putExtra("appstyle",respose.getAppstyle());
                        intent.putExtra("modelName",respose.getModelName());
                        intent.putExtra("isPermission",isPermission);
                        intent.putExtra("clerkUserName",mData.getClerkUserName());
                        startActivity(intent);
                    }
                }
            }
            else {
                if(mSvProgressHUD.isShowing()){
                    mSvProgressHUD.dismiss();
                }
                // The real-name check here reads the tapped matter's app style, not the
                // response's.
                if("SMRZ".equals(mData.getAppstyle())){

                    if(!mData.getStatus().equals("1") && !mData.getStatus().equals("2")){  //存证失败、取证中状态时重新获取
                        Intent intent = new Intent(getActivity(),CertifiCationActivity.class);
                        intent.putExtra("forensicId",mData.getId());
                        startActivity(intent);
                    }else if(mData.getParticipator() == null || "".equals(mData.getParticipator())){
                        Intent intent = new Intent(getActivity(),AddPersonActivity.class);
                        intent.putExtra("forensicId",mData.getId());
                        intent.putExtra("appstyle",mData.getAppstyle());
                        // Passes the newline-stripped JSON, whereas enterDetail passes the
                        // predefined model unchanged.
                        intent.putExtra("json",json);
                        intent.putExtra("isModify",false);
                        intent.putExtra("uid",uid);
                        startActivity(intent);
                    }else if("0".equals(mData.getFrResult()) || mData.getFrResult() == null){
                        Intent intent = new Intent(getActivity(),ContractApplyActivity.class);
                        intent.putExtra("forensicId",mData.getId());
                        intent.putExtra("appstyle",mData.getAppstyle());
                        intent.putExtra("json",json);
                        intent.putExtra("isLocal",mData.isLocal());
                        intent.putExtra("uid",uid);
                        startActivity(intent);
                    }
                }else{
                    //跳转到证据详情页面
                    if (mData.getEvidences().size() > 0) {
                        String eid = mData.getEvidences().get(0).getEvidenceId() + "";
                        Intent intent = new Intent(getActivity(), EvidenceDetailActivity.class);
                        intent.putExtra("etype", mData.getType());
                        intent.putExtra("uid",uid);
                        intent.putExtra("filename",mData.getName());
                        intent.putExtra("eid", eid);
                        intent.putExtra("forensicId", ""+mData.getId());
                        intent.putExtra("fixtime",mData.getEvidences().get(0).getFixtime()+"");
                        intent.putExtra("isAdmin",isAdmin);
                        intent.putExtra("stage",mData.getStage());
                        intent.putExtra("no",mData.getNo());
                        intent.putExtra("tmpType","1");
                        intent.putExtra("clerkUserName",mData.getClerkUserName());
                        startActivity(intent);
                    }
                }
            }
        }
        else{
            if(mSvProgressHUD.isShowing()){
                mSvProgressHUD.dismiss();
            }
            Toast.makeText(getActivity(),"模型获取失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        if(mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(getActivity(),"证据文件无效",Toast.LENGTH_SHORT).show();
    }

    /**
     * With no network the local matters are shown. Mobile data and Wi-Fi re-enable
     * pull-to-refresh and reload from page 1.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Offline: rebuilds the local list and shows only it, replacing whatever datas held.
        if(netMobile == NetUtil.NETWORK_NONE){
            Toast.makeText(getActivity(),"当前网络不可用",Toast.LENGTH_SHORT).show();
            selectMatterDB();
            if(mMatters != null && mMatters.size() >0){
                adapter.isShowFooter(true);
                adapter.setData(mMatters);
            }
        }else if(netMobile == NetUtil.NETWORK_MOBILE){
            Toast.makeText(getActivity(),"当前正使用流量",Toast.LENGTH_SHORT).show();
            // Unlike onResume, pull-to-refresh is enabled right away here.
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(true);
            onRefresh();
        }else if(netMobile == NetUtil.NETWORK_WIFI){
            Toast.makeText(getActivity(),"当前WIFI状态",Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(true);
            onRefresh();
        }
    }
}
