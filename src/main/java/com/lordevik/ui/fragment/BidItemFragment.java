/*
 * Shows one status tab of the bid list as a paged, pull-to-refresh RecyclerView and opens a
 * matching detail or editing screen when a row is tapped. Each request is built from the
 * fragment's status argument, the stored uid and scode, and the fixed stage "3". It goes to one of
 * two presenters depending on the stored isAdmin flag. Both list callbacks append into mMatters,
 * drop repeated ids and hand the list to the adapter. Tapping a CDHTGZ row stores it in mDataBeans
 * and requests its model detail; that callback parses the model into BaseApplication globals and
 * picks the next activity.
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
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;
import com.lordevik.base.responseBean.Matter;
import com.lordevik.base.responseBean.ModeInfoRespose;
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

/**
 * 申办管理
 */


public class BidItemFragment extends BaseFragment implements GetMattersApplyListContract.View, ForensicInfoListContract.View, ModeInfoContract.View {

    private GetMattersApplyListPresenter presenter;
    private ForensicInfoListPresenter forensicInfoListPresenter;
    private GetMattersApplyListRequest request;
    private QuickAdapter mAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * 1-based page index sent with each request; refresh and resume reset it to 1 and load-more
     * increases it, so with size 10 the second load asks for page 2 of 10 items.
     */
    private int page = 1;
    private int size = 10;
    private String status;
    private boolean isAdmin;
    /**
     * Row last tapped; it is set before the model-detail request so getModeDetailSuccess and
     * startZJDetail can read it when the answer arrives.
     */
    private Matter mDataBeans;

    /**
     * Sent unchanged with every list request and also passed to ContractApplyActivity.
     */
    private String stage="3";
    /**
     * Read only in onResume when a reload is due, so refresh and load-more reuse the value from
     * that last read, and it is null until then.
     */
    private String scode;
    /**
     * Rows accumulated across pages; every replaceData call in this class passes this same list.
     */
    private List<Matter> mMatters=new ArrayList<>();
    private SVProgressHUD mSvProgressHUD;
    private ModeInfoPresenter modeInfoPresenter;
    /**
     * Parsed from the stored "uid" string in onCreateView; it is sent with requests and as an
     * intent extra.
     */
    private int uid;
    /**
     * Create a new instance of fragment {@link BidItemFragment}.
     */
    public static BidItemFragment newInstance(String status) {
        // The status filter travels in the arguments bundle so it survives fragment recreation;
        // onCreateView reads it back under the same key.
        Bundle bundle=new Bundle();
        bundle.putString("status",status);
        BidItemFragment fragment = new BidItemFragment();
        fragment.setArguments(bundle);

        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_bidlist,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        mSvProgressHUD = new SVProgressHUD(getActivity());
        // Each presenter is created with this fragment as its view, so its results come back
        // through the callbacks below.
        presenter = new GetMattersApplyListPresenter(this);
        forensicInfoListPresenter = new ForensicInfoListPresenter(this);
        modeInfoPresenter = new ModeInfoPresenter(this);
        mAdapter = new QuickAdapter();
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Requires arguments, so the fragment must be created through newInstance; the status
        // stays fixed for the fragment's life.
        status = getArguments().getString("status");
        // isAdmin picks the presenter in requestService and is forwarded to the detail screens.
        isAdmin= (boolean) SharedPreferencesUtils.getParam(getActivity(), "isAdmin",false);
        uid=Integer.parseInt(SharedPreferencesUtils.getParam(getContext(),"uid" , "").toString());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh waits 2000 ms on the layout's handler, then restarts from page 1 with an
        // emptied list and fetches in the background. finishRefresh runs right after the fetch
        // starts, not when data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            page = 1;
                            // Emptying the list and the adapter first keeps stale rows from being
                            // merged with the fresh first page.
                            mMatters.clear();
                            mAdapter.replaceData(mMatters);
                            getData();
                            refreshLayout.finishRefresh();
                        }catch (JsonSyntaxException e){
                            UIUtils.showToast("数据加载异常");
                            e.printStackTrace();
                        }

                    }
                }, 2000);

            }
        });
        // Load-more advances the page and requests on the calling thread, unlike getData. The
        // success callbacks append the new rows and drop any ids already shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestService();
                refreshLayout.finishLoadMore();//结束本次加载更多
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload only when the global flag asks for it. Tapping a row clears the flag, so
        // returning from a detail screen keeps the current list unless other code sets the flag
        // back to true.
        if (BaseApplication.isNeedRefresh) {
            page = 1;
            mMatters.clear();
            mAdapter.replaceData(mMatters);
            // scode is re-read here before the request is built.
            scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
            getData();
        }
    }

    private void getData() {
        // Runs requestService on a new thread, so on this path the presenter calls start off the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestService();
            }
        }).start();
    }

    //网络请求
    private void requestService(){
        // A new request is built each time from the current page value, so later page changes do
        // not alter a request already made.
        request = new GetMattersApplyListRequest(status, page, size,uid,stage,scode);
        // Admins list through the forensic-info presenter and others through the matters-apply
        // presenter; the callbacks of both feed mMatters.
        if (isAdmin) {
            forensicInfoListPresenter.getForensicInfoList(request);
        } else {
            presenter.getMattersApplyList(request);
        }
    }

    @Override
    public void getForensicInfoListSuccess(GetMattersApplyListResponse response) {
        // Appends the page, then removes later duplicates by id and keeps the first occurrence.
        // Example: [1,2] plus page [2,3] gives [1,2,2,3]; with i=1, j=2 matches and is removed,
        // leaving [1,2,3]. Walking j downward keeps the indices still to be visited valid after
        // each removal.
        mMatters.addAll(response.getData());
        for (int i = 0; i < mMatters.size() - 1; i++) {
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

    @Override
    public void showMattersApplyList(GetMattersApplyListResponse response) {
        try {
            /**
             * 解决列表重复的问题
             */
            mMatters.addAll(response.getData());
            // Same merge and id de-duplication as getForensicInfoListSuccess. A
            // JsonSyntaxException is only logged, and the adapter is then left unchanged.
            for (int i = 0; i < mMatters.size() - 1; i++) {
                for (int j = mMatters.size() - 1; j > i; j--) {
                    if (mMatters.get(i).getId() == mMatters.get(j).getId()) {
                        mMatters.remove(j);
                    }
                }
            }
            mAdapter.replaceData(mMatters);
        }
        catch (JsonSyntaxException e){
            e.printStackTrace();
        }

    }

    @Override
    public void showFail(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
    }

    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {

        // Clears the refresh flag so that resuming after the next screen does not reload the list.
        BaseApplication.isNeedRefresh=false;
        // An empty predefined model only hides the spinner and opens nothing.
        if ("".equals(respose.getPredefineModel()) && mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (!"".equals(respose.getPredefineModel())) {
            SharedPreferencesUtils.setParam(getActivity(), "customerName", respose.getCustomerName());
            // Newlines are stripped before fastjson parses the model into a BusinessModel, which
            // replaces the global model; str is also what the SMRZ screens receive.
            String str = respose.getPredefineModel().replaceAll("\n", "");
            BusinessModel mBusinessModel = JSON.parseObject(str, BusinessModel.class);
            BaseApplication.businessModel = null;
            BaseApplication.businessModel = mBusinessModel;
            // The role lists are global and are emptied before each split, so roles from a
            // previous model do not remain.
            if (BaseApplication.roles_bind.size() != 0) {
                BaseApplication.roles_bind.clear();
            }
            if (BaseApplication.roles_unbind.size()!=0){
                BaseApplication.roles_unbind.clear();
            }
            // When the entity is not skipped, roles are split into data-bound and unbound lists,
            // and only a CD appstyle opens the contract screen; any other appstyle just hides the
            // spinner. On the skip path the role lists stay empty.
            if (!mBusinessModel.getEntityInfo().isSkip()) {
                if (BaseApplication.businessModel.getRoles() != null && BaseApplication.businessModel.getRoles().size() > 0) {
                    for (int i = 0; i < BaseApplication.businessModel.getRoles().size(); i++) {
                        if (BaseApplication.businessModel.getRoles().get(i).isDatabind()) {
                            BaseApplication.roles_bind.add(BaseApplication.businessModel.getRoles().get(i));
                        }else {
                            BaseApplication.roles_unbind.add(BaseApplication.businessModel.getRoles().get(i));
                        }
                    }
                }
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }
                if ("CD".equals(respose.getAppstyle())) {
                    if (mDataBeans != null) {
                        // Full set of contract extras: the raw predefined model JSON plus the
                        // tapped row's status, creation time and clerk. modelId is converted to
                        // int through its string form.
                        Intent mIntent = new Intent(getActivity(), ContractApplyActivity.class);
                        mIntent.putExtra("uid", uid);
                        mIntent.putExtra("forensicId", mDataBeans.getId());
                        mIntent.putExtra("json", respose.getPredefineModel());
                        mIntent.putExtra("status", mDataBeans.getStatus());
                        mIntent.putExtra("isLocal", mDataBeans.isLocal());
                        mIntent.putExtra("stage", stage);
                        mIntent.putExtra("customerName",respose.getCustomerName());
                        mIntent.putExtra("createtime",mDataBeans.getCreateTime());
                        mIntent.putExtra("modelId",Integer.parseInt(String.valueOf(mDataBeans.getModelId())));
                        mIntent.putExtra("isAdmin", isAdmin);//是否是监管角色
                        mIntent.putExtra("appstyle", respose.getAppstyle());//是否是合同CD或者证据系统ZJ
                        mIntent.putExtra("modelName", respose.getModelName());//模块名称
                        mIntent.putExtra("isPermission", true);
                        mIntent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//经办人
                        startActivity(mIntent);
                    }
                }
            } else {
                if (mSvProgressHUD.isShowing()) {
                    mSvProgressHUD.dismiss();
                }
                //如果未设置过参与人那么进入编辑页面，如果设置过进入合同展示界面
                if("SMRZ".equals(mDataBeans.getAppstyle())) {
                    if (mDataBeans.getStatus().equals("1") || mDataBeans.getStatus().equals("2")) {
                        if (mDataBeans.getParticipator() == null || "".equals(mDataBeans.getParticipator())) {
                            Intent mIntent = new Intent(getActivity(), AddPersonActivity.class);
                            mIntent.putExtra("forensicId", mDataBeans.getId());
                            mIntent.putExtra("appstyle", mDataBeans.getAppstyle());
                            mIntent.putExtra("json", str);
                            mIntent.putExtra("isModify", false);
                            mIntent.putExtra("uid", uid);
                            startActivity(mIntent);
                        } else {
                            // A row that has participants and any other frResult opens nothing,
                            // and the spinner is already hidden.
                            if ("0".equals(mDataBeans.getFrResult()) || mDataBeans.getFrResult() == null) {
                                Intent mIntent = new Intent(getActivity(), ContractApplyActivity.class);
                                mIntent.putExtra("forensicId", mDataBeans.getId());
                                mIntent.putExtra("appstyle", mDataBeans.getAppstyle());
                                mIntent.putExtra("json", str);
                                mIntent.putExtra("isLocal", mDataBeans.isLocal());
                                mIntent.putExtra("uid", uid);
                                startActivity(mIntent);
                            }
                        }
                    } else {
                        Intent intent2Certification = new Intent(getActivity(), CertifiCationActivity.class);
                        intent2Certification.putExtra("forensicId", mDataBeans.getId());
                        startActivity(intent2Certification);
                    }
                }else if ("CD".equals(respose.getAppstyle())){
                    if (mDataBeans != null) {
                        Intent mIntent = new Intent(getActivity(), ContractApplyActivity.class);
                        mIntent.putExtra("uid", uid);
                        mIntent.putExtra("forensicId", mDataBeans.getId());
                        mIntent.putExtra("json", respose.getPredefineModel());
                        mIntent.putExtra("status", mDataBeans.getStatus());
                        mIntent.putExtra("isLocal", mDataBeans.isLocal());
                        mIntent.putExtra("stage", stage);
                        mIntent.putExtra("customerName",respose.getCustomerName());
                        mIntent.putExtra("createtime",mDataBeans.getCreateTime());
                        mIntent.putExtra("modelId",Integer.parseInt(String.valueOf(mDataBeans.getModelId())));
                        mIntent.putExtra("isAdmin", isAdmin);//是否是监管角色
                        mIntent.putExtra("appstyle", respose.getAppstyle());//是否是合同CD或者证据系统ZJ
                        mIntent.putExtra("modelName", respose.getModelName());//模块名称
                        mIntent.putExtra("isPermission", true);
                        mIntent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//经办人
                        startActivity(mIntent);
                    }
                }else{
                    // Neither SMRZ nor CD: show the evidence detail of the tapped row.
                    startZJDetail();
                }
            }
        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        // Hides the loading spinner started by the row tap before reporting the error.
        mSvProgressHUD.dismiss();
        UIUtils.showErrorToast(throwable);
    }

    private void startZJDetail() {
        // Needs at least one evidence on the tapped row. The first evidence's id and fixtime are
        // sent as strings, as is forensicId, and tmpType is always "1". With no evidence only a
        // toast is shown.
        if (mDataBeans.getEvidences().size() > 0) {
            String eid = mDataBeans.getEvidences().get(0).getEvidenceId() + "";
            Intent eIntent = new Intent(getActivity(), EvidenceDetailActivity.class);
            eIntent.putExtra("etype", mDataBeans.getType());
            eIntent.putExtra("uid", uid);
            eIntent.putExtra("filename", mDataBeans.getName());
            eIntent.putExtra("eid", eid);
            eIntent.putExtra("forensicId", mDataBeans.getId() + "");
            eIntent.putExtra("fixtime", mDataBeans.getEvidences().get(0).getFixtime() + "");
            eIntent.putExtra("isAdmin", isAdmin);//是否是监管角色
            eIntent.putExtra("stage", mDataBeans.getStage());
            eIntent.putExtra("no", mDataBeans.getNo());
            eIntent.putExtra("tmpType", "1");
            eIntent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//经办人
            startActivity(eIntent);
        } else {
            UIUtils.showToast("证据尚未生成，请稍后再试");
        }
    }

    /**
     * Binds each Matter to listitem_bidnomal_layout and attaches the tap handler that routes to
     * the right screen.
     */
    public class QuickAdapter extends BaseQuickAdapter<Matter,BaseViewHolder> {


        public QuickAdapter() {
            super(R.layout.listitem_bidnomal_layout);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, final Matter item) {
            try {
                // A missing order number, status, model name or participant becomes an empty
                // string, so those labels show nothing rather than null.
                String evOrdnumber = item.getOrderno() == null ? "" : item.getOrderno();/*订单号*/
                String status = item.getStatus() == null ? "" : item.getStatus();/*状态*/
                String creattime = item.getCreateTime();
                // Falls back to the notary time when createTime is empty or null.
                if ("".equals(creattime) || creattime == null) {
                    creattime = item.getNotary_dtime();/*时间*/
                }
                String bid = item.getModelName() == null ? "" : item.getModelName();/*模块*/
                String participant = item.getParticipator() == null ? "" : item.getParticipator();
                String statusStr = "";
                // Status codes 5 to 9 map to labels; any other status, such as 1 or 2, leaves the
                // label empty.
                if ("5".equals(status)) {
                    statusStr = "待受理";
                } else if ("6".equals(status)) {
                    statusStr = "拒绝受理";
                } else if ("7".equals(status)) {
                    statusStr = "已受理";
                } else if ("8".equals(status)) {
                    statusStr = "出证";
                } else if ("9".equals(status)) {
                    statusStr = "终止出证";
                }
                String bidStr="申办项目: " + bid;
                // Only CD rows get a second line listing participants. The separate participant
                // view is cleared below, so participants appear only inside this combined text.
                if("CD".equals(item.getType())) {
                    bidStr=bidStr+"\r\n参与人: " + participant;
                }

                viewHolder.setText(R.id.lmi_ordnumber, "申办单号: " + evOrdnumber)
                        .setText(R.id.lmi_creattime, "申办时间: " + creattime)
                        .setText(R.id.lmi_status, statusStr)
                        .setText(R.id.lmi_participant, "")
                        .setText(R.id.lmi_type,bidStr);
                // The listener is set again on each bind and captures this row's item.
                viewHolder.getView(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is stored before the async detail request so the callback knows
                        // which row was tapped.
                        mDataBeans=item;
                        BaseApplication.isNeedRefresh=false;
                        // CDHTGZ rows fetch the model first and are routed in
                        // getModeDetailSuccess. YDLY and DHLY rows go straight to the evidence
                        // detail. Other types open ParticularsActivity with ids passed as strings.
                        if ("CDHTGZ".equals(mDataBeans.getType())) {
                            mSvProgressHUD.showWithStatus("加载中");
                            ModelInfoRequest request = new ModelInfoRequest(Integer.parseInt(String.valueOf(item.getModelId())),uid);
                            modeInfoPresenter.getModeDetail(request);
                        }else if ("YDLY".equals(mDataBeans.getType())||"DHLY".equals(mDataBeans.getType())){
                            startZJDetail();
                        }else {
                            Intent intent = new Intent(getActivity(), ParticularsActivity.class);
                            intent.putExtra("modelName", "" + item.getModelName());
                            intent.putExtra("customerModelId", "" + item.getModelId());
                            intent.putExtra("forensicId", "" + mDataBeans.getId());
                            intent.putExtra("no", mDataBeans.getNo());
                            intent.putExtra("name", mDataBeans.getName());
                            intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());//经办人
                            intent.putExtra("address", mDataBeans.getAddress());
                            intent.putExtra("uid", "" + uid);
                            startActivity(intent);
                        }

                    }
                });

            }catch (Exception e){
                // A failure while binding is only logged, and the row keeps whatever was set
                // before it.
                e.printStackTrace();
            }
        }
    }


}
