/*
 * Lists evidence matters for one module, status and stage, merging paged server results with
 * matters stored in the local database for the current user. newInstance packs the filters into
 * arguments that onCreate reads back. onResume sets isOnresume, requests page 1 through
 * ForensicInfoListPresenter, and reloads local rows into mMatters. The success callback feeds
 * AdaperDataZJ, which drops remote matters whose id matches a local one, appends local and remote
 * rows to datas, and sets the adapter's footer state; scrolling to the footer requests the next
 * page. Tapping an item fetches its model through ModeInfoPresenter and, for appstyle CD, opens
 * ContractApplyActivity.
 */
package com.lordevik.notarization.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lordevik.base.adapter.EvidenceAdapter;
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
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.NetWorkUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.activity.contractApply.ContractApplyActivity;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ItemBusinessFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ForensicInfoListContract.View, ModeInfoContract.View,EvidenceAdapter.OnEvidenceItemClickListener  {



    @BindView(R.id.swipe_r_ly)
    SwipeRefreshLayout    swipeRefreshLayout;
    @BindView(R.id.recycle_v)
    RecyclerView mrecyclerView;

    private ForensicInfoListPresenter forensicInfoListPresenter;
    private String scope;
    private LinearLayoutManager manager;
    private EvidenceAdapter adapter;

    private GetMattersApplyListRequest request;

    /**
     * Next page to request. onRefresh resets it to 1, and AdaperDataZJ advances it only after a
     * full page.
     */
    int page;
    int uid;
    int size = 10;
    /**
     * Rows handed to the adapter, combining remote and local matters. Created lazily and emptied
     * by onRefresh.
     */
    List<Matter> datas;


    private SVProgressHUD mSvProgressHUD;
    private String scode;
    String status;
    long moduleId;
    private ModeInfoPresenter modeInfoPresenter;

    Matter mData;

    DbManager db;
    String stage;
    /**
     * Local matters for this user and filter. selectMatterDB rebuilds this list, and the callbacks
     * merge it into datas while isOnresume is set.
     */
    List<Matter> mMatters = new ArrayList<>();
    List<CreateMatterDB> matterDbBean;
    /**
     * Set in onResume and reset only at the end of AdaperDataZJ. This limits the merging of local
     * rows to the first successful response after resuming.
     */
    boolean isOnresume = false;
    /**
     * Stops the scroll listener from sending a second request while one is pending. It is set
     * before each request and cleared in both list callbacks.
     */
    private boolean isLoading;

    /**
     * Stores the filters in the fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static ItemBusinessFragment newInstance(String status, String stage, int moduleId) {
        //传递数据
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        bundle.putInt("moduleId",moduleId);
        bundle.putString("stage",stage);
        ItemBusinessFragment fragment = new ItemBusinessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments written by newInstance. The int module id widens into the long
        // field.
        status = getArguments().getString("status");
        moduleId = getArguments().getInt("moduleId");
        stage = getArguments().getString("stage");
        mSvProgressHUD = new SVProgressHUD(getActivity());
        scope = (String) SharedPreferencesUtils.getParam(getActivity(), "scope", "");
        // Requires a numeric uid in preferences, because parseInt throws NumberFormatException on
        // the empty default.
        uid = Integer.parseInt(com.lordevik.utils.SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        forensicInfoListPresenter = new ForensicInfoListPresenter(this);
        modeInfoPresenter = new ModeInfoPresenter(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor only exists from API 21, so the host window's status bar is tinted
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        View inflate = inflater.inflate(R.layout.item_business_fragment, container, false);
        ButterKnife.bind(this, inflate);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled. The scroll listener enables it once the first visible
        // row's top is at or below the list top.
        swipeRefreshLayout.setEnabled(false);
        mrecyclerView.setHasFixedSize(true);
        mrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        manager = new WrapContentLinearLayoutManager(getActivity());
        adapter = new EvidenceAdapter(getContext());
        adapter.setEvidenceItemClickListener(this);
        mrecyclerView.setLayoutManager(manager);
        mrecyclerView.setAdapter(adapter);
        mrecyclerView.addOnScrollListener(mOnScrollListener);
        scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
        // Shared database manager from BaseApplication. selectMatterDB and setMatter both query
        // it, so it must be set before onResume runs.
        db = BaseApplication.dbManager;
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnresume = true;
        // isOnresume is set before the request so that the response handlers append local rows.
        // Those handlers read mMatters, which selectMatterDB refills on the next line.
        onRefresh();
        selectMatterDB();
        // When offline, any local rows are shown at once with the no-data flag set, and
        // pull-to-refresh is turned off.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            if(mMatters.size()>0){
                adapter.setmNoData(true);
                adapter.setData(mMatters);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }

        }

    }

    /**
     * 本地取证数据
     */
    private void selectMatterDB() {

        try {

            // Cleared first so that rows from an earlier resume do not pile up.
            mMatters.clear();
            // When both filters are empty, as on the first tab, every stored matter for the user
            // is loaded.
            if("".equals(status)&&"".equals(stage)){
                matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).findAll();
            }else {
                String stage_sql = stage;
                String status_sql = status;
                // Empty filters become 0 for the SQL comparisons. For example, status 1 with an
                // empty stage gives status_sql 1 and stage_sql 0.
                if("".equals(stage)){
                    stage_sql = "0";
                }
                if("".equals(status)){
                    status_sql = "0";
                }
                // The combined status value 1,2 matches rows with status 1 or 2 for the same user
                // and stage.
                if("1,2".equals(status_sql)){
                    matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("stage", "=", stage_sql).and(WhereBuilder.b().and("status","=","2").or("status","=","1")).findAll();

                }
                else if("2".equals(stage) || "3".equals(stage)){
                    matterDbBean = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("stage", "=", stage_sql).findAll();
                }

            }
            if(matterDbBean!=null && matterDbBean.size()>0){
                for(int i = 0;i<matterDbBean.size();i++){
                    // Each row's stored JSON supplies fields the row lacks, such as address and
                    // participants. setMatter merges both sources into a new Matter.
                    MattersInfoResponse mattersInfoResponse = JSON.parseObject(matterDbBean.get(i).getMatterJson(), MattersInfoResponse.class);
                    Matter data = new Matter();
                    CreateMatterDB createMatterDB = matterDbBean.get(i);

                    data = setMatter(createMatterDB, data, mattersInfoResponse);
                    mMatters.add(data);

                }

            }



        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a local Matter. Row columns take priority over the parsed JSON for type and check
     * status, and the row's appstyle overrides the one from the user's UsableModelBean for the
     * same model. The model lookup runs first, so if it throws DbException, data is returned with
     * no fields set.
     */
    private Matter setMatter(CreateMatterDB createMatterDB, Matter data, MattersInfoResponse mattersInfoResponse) {
        try {
            UsableModelBean modeldb  = db.selector(UsableModelBean.class).where("userId", "=", String.valueOf(uid)).and("customerModelId","=",createMatterDB.getModelId()).findFirst();

            data.setModelId(createMatterDB.getModelId());
            data.setModelName(createMatterDB.getModelName());
            data.setId(createMatterDB.getId());
            data.setNo(createMatterDB.getNo());
            data.setName(createMatterDB.getName());
            data.setCreateTime(createMatterDB.getCreatetime());
            if(createMatterDB.getUserName()!=null){
                data.setClerkUserName(createMatterDB.getUserName());
            }
            if(createMatterDB.getType()!=null){
                data.setType(createMatterDB.getType());
            }else {
                data.setType(mattersInfoResponse.getType());
            }

            // Check status comes from the row when present, otherwise from the JSON. If both are
            // null it stays unset.
            if(createMatterDB.getCheckStatus()!=null || mattersInfoResponse.getCheckStatus()!=null){
                if(createMatterDB.getCheckStatus()!=null){
                    data.setCheckStatus(createMatterDB.getCheckStatus());
                }
                if(createMatterDB.getCheckStatus()==null && mattersInfoResponse.getCheckStatus()!=null){
                    data.setCheckStatus(mattersInfoResponse.getCheckStatus());
                }

            }

            if(mattersInfoResponse.getAddress()!=null){
                data.setAddress(mattersInfoResponse.getAddress());
            }
            // Participant names are joined with no separator, so roles A and B give AB. With no
            // roles, the participator field stays unset.
            String participator = "";
            if(mattersInfoResponse.getRoleListViews()!=null && mattersInfoResponse.getRoleListViews().size()>0){

                for(int i=0;i<mattersInfoResponse.getRoleListViews().size();i++){
                    participator = participator+mattersInfoResponse.getRoleListViews().get(i).getName();
                }
                data.setParticipator(participator);
            }
            if(modeldb!=null){
                if(modeldb.getAppstyle()!=null){
                    data.setAppstyle(modeldb.getAppstyle());
                }
            }
            if(createMatterDB.getAppstyle()!=null){
                data.setAppstyle(createMatterDB.getAppstyle());
            }
            data.setId(createMatterDB.getId());
            // Marks the item as local. getModeDetailSuccess later passes this flag on as the
            // isLocal extra.
            data.setLocal(true);



        } catch (DbException e) {
            e.printStackTrace();
        }


        return data;
    }

    /**
     * Enables pull-to-refresh only at the top of the list, and loads the next page when scrolling
     * stops on the last adapter position.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int topRowVerticalPosition = 0;
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
                // The first child's top offset in pixels. It is 0 or more only when that child
                // starts at or below the list top.
                topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
            }
            // A negative top means the first visible row is partly scrolled off. Refresh is then
            // disabled, so a downward drag scrolls the list instead.
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When lastVsisibleItem + 1 equals getItemCount, the last adapter position is visible.
            // The request uses the current page, which AdaperDataZJ has already advanced past the
            // last full page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter.getItemCount()) {
                // The adapter's isFooter gates paging, and isLoading prevents a repeat request
                // while one is pending.
                if (adapter.isFooter() && !isLoading) {
                    isLoading = true;
                    request = new GetMattersApplyListRequest(status, page, size, uid, stage, moduleId, scode);
                    forensicInfoListPresenter.getForensicInfoList(request);
                }
            }
        }
    };


    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and empties datas, notifying the adapter at once
        // so the old rows disappear.
        page = 1;
        if(datas!=null ){
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        isLoading = true;
        request = new GetMattersApplyListRequest(status, page, size, uid, stage, moduleId, scode);
        forensicInfoListPresenter.getForensicInfoList(request);
    }

    @Override
    public void getForensicInfoListSuccess(GetMattersApplyListResponse data) {
        // The loading guard is cleared before merging, so the scroll listener can request the next
        // page.
        isLoading = false;
        AdaperDataZJ(adapter, data);
    }

    @Override
    public void getForensicInfoListFailure(Throwable throwable) {
        // On failure right after a resume, the local rows are appended to datas with the footer
        // shown, so they stay visible even when the server is unreachable.
        isLoading = false;
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
        if(isOnresume){
            if(mMatters!=null&&mMatters.size()>0){
                if(datas==null){
                    datas = new ArrayList<>();
                }
                datas.addAll(mMatters);
                adapter.isShowFooter(true);
                adapter.setData(datas);
            }
        }

    }

    /**
     * Merges one page of server results with local rows into datas and updates the footer and
     * no-data flags; a page of 10 or more items counts as possibly having more. Example: page 1
     * returns 10 remote items and there are 2 local matters, one of which shares an id with a
     * remote item. 9 remote items remain, datas gets the 2 local rows followed by those 9, the
     * footer shows, and page becomes 2.
     */
    private void AdaperDataZJ(EvidenceAdapter adaper, GetMattersApplyListResponse data) {
        if(datas==null){
            datas = new ArrayList<>();
        }
        List<Matter> matterstemp = new ArrayList<>();
        List<Matter> matterRemoves = new ArrayList<>();

        if(data.getData()!=null && data.getData().size()>0){
            // With local rows present, remote items go to matterstemp so that duplicates by id can
            // be removed. Without local rows they go straight into datas, and matterstemp stays
            // empty.
            if(mMatters!=null && mMatters.size()>0){
                matterstemp.addAll(data.getData());
                for(int i= 0;i<matterstemp.size();i++){
                    for (int j = 0 ;j<mMatters.size();j++){
                        if (mMatters.get(j).getId() ==matterstemp.get(i).getId()){
                            matterRemoves.add(matterstemp.get(i));
                        }
                    }
                }

            }else {
                datas.addAll(data.getData());
            }
            if(matterRemoves.size()>0){
                for (int i = 0 ;i<matterRemoves.size();i++){
                    matterstemp.remove(matterRemoves.get(i));
                }
            }
        }

        // Local rows are appended only on the first response after a resume, ahead of the remote
        // items held in matterstemp.
        if(isOnresume){
            if(mMatters!=null&&mMatters.size()>0){
                datas.addAll(mMatters);
            }
        }

        // The no-data flag is set when neither the server nor the database returned anything.
        if(data.getData().size() ==0 && mMatters.size()==0){
            adaper.setmNoData(true);
        }
        boolean ismore;
        // The threshold of 10 matches size, the page size sent with each request.
        ismore = data.getData().size() >=10;
        if (ismore) {
            adaper.isShowFooter(true);
            // Page 1 hands the whole list to setData. Later pages append to the same list and only
            // notify the adapter.
            if (page == 1) {
                datas.addAll(matterstemp);
                adaper.setData(datas);
            } else {
                datas.addAll(matterstemp);
                adaper.isShowFooter(true);
                adaper.setNomore(false);
                adaper.notifyDataSetChanged();
            }
            // Only a full page advances page, so the next scroll request fetches the following
            // page.
            page++;
        } else {
            // A short page ends paging. If datas has rows, the footer is hidden and nomore is set;
            // if it is empty, the no-data state is shown.
            if(datas.size() ==0){
                adaper.setmNoData(true);
            }else {
                adaper.isShowFooter(false);
                adaper.setNomore(true);

            }
            if (page == 1) {
                datas.addAll(matterstemp);
                adaper.setData(datas);
            } else {
                datas.addAll(matterstemp);
                adaper.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        swipeRefreshLayout.setRefreshing(false);
        // Cleared so that later page responses do not append the local rows again.
        isOnresume = false;
    }

    /**
     * Keeps the tapped item in mData for getModeDetailSuccess and requests its model details. The
     * progress HUD stays up until a callback dismisses it.
     */
    @Override
    public void onItemClick(Matter data) {
        mSvProgressHUD.showWithStatus("加载中...");
        mData = data;
        // The model id is converted to an int through its string form.
        ModelInfoRequest modelInfoRequest = new ModelInfoRequest(Integer.parseInt(String.valueOf(data.getModelId())),uid);
        modeInfoPresenter.getModeDetail(modelInfoRequest);
    }

    @Override
    public void getModeDetailSuccess(ModeInfoRespose data) {
        // An empty predefined model is treated as failure and reported with a toast.
        if(!"".equals(data.getPredefineModel())){
            com.lordevik.utils.SharedPreferencesUtils.setParam(getActivity(),"customerName",data.getCustomerName());
            // Line breaks are stripped from the model JSON before fastjson parses it. The
            // resulting BusinessModel replaces BaseApplication.businessModel.
            String stringBusiness = data.getPredefineModel().replaceAll("\n", "");
            BusinessModel businessModel = JSON.parseObject(stringBusiness, BusinessModel.class);
            BaseApplication.businessModel = null;
            BaseApplication.businessModel = businessModel;
            // Both role lists are emptied before refilling, so roles from a previously opened
            // model do not linger.
            if (BaseApplication.roles_bind.size() != 0) {
                BaseApplication.roles_bind.clear();
            }
            if (BaseApplication.roles_unbind.size() != 0) {
                BaseApplication.roles_unbind.clear();
            }
            // When the entity info says skip, the roles are not sorted and nothing is opened; only
            // the HUD is dismissed.
            if(!businessModel.getEntityInfo().isSkip()){
                // Each role goes to roles_bind if isDatabind is true, and to roles_unbind
                // otherwise.
                for (int i = 0; i < BaseApplication.businessModel.getRoles().size(); i++) {
                    if (BaseApplication.businessModel.getRoles().get(i).isDatabind()) {
                        BaseApplication.roles_bind.add(BaseApplication.businessModel.getRoles().get(i));
                    } else {
                        BaseApplication.roles_unbind.add(BaseApplication.businessModel.getRoles().get(i));
                    }
                }
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }

                // Only appstyle CD opens a screen. For any other value the HUD has already been
                // dismissed, and the tap does nothing more.
                if (("CD").equals(data.getAppstyle()) ){
                    if (mData != null) {

                        Intent intent;
                        if (("CD").equals(data.getAppstyle())) {
                            // ContractApplyActivity receives the raw predefined model JSON, the
                            // tapped item's id, status, creation time, local flag and appstyle,
                            // and this page's stage.
                            intent = new Intent(getActivity(), ContractApplyActivity.class);
                            intent.putExtra("uid", uid);
                            intent.putExtra("forensicId",mData.getId());
                            intent.putExtra("json",data.getPredefineModel());
                            intent.putExtra("status", mData.getStatus());
                            intent.putExtra("customerName", data.getCustomerName());
                            intent.putExtra("modelId",  Integer.parseInt(String.valueOf(mData.getModelId())));
                            intent.putExtra("isAdmin", true);
                            intent.putExtra("status", mData.getStatus());
                            intent.putExtra("stage", stage);
                            intent.putExtra("createtime",mData.getCreateTime());
                            intent.putExtra("isLocal",mData.isLocal());
                            intent.putExtra("appstyle",mData.getAppstyle());
                            intent.putExtra("modelName",mData.getModelName());
                            startActivity(intent);
                        }

                    }
                }
            }else if (mSvProgressHUD.isShowing()) {
                mSvProgressHUD.dismiss();
            }
        }else {
            if (mSvProgressHUD.isShowing()) {
                mSvProgressHUD.dismiss();
            }
            Toast.makeText(getActivity(), "模型获取失败", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        // Dismisses the HUD started in onItemClick before showing the error.
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }
}
