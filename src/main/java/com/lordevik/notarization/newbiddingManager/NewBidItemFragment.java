/*
 * Shows a paged list of matters for one status filter, merging rows kept in the local xUtils
 * database with pages fetched from a server, and opens a detail screen for a tapped item. onResume
 * first rebuilds the local list through selectMatterDB, then, when online, calls onRefresh, which
 * sends page 1 to one of two presenters depending on the admin flag. Both success callbacks feed
 * AdaperDataCD, which drops remote items already held locally, appends the rest, sets footer and
 * no-data flags and advances the page. Scrolling to the last row requests the next page. A tap
 * goes through enterDetail, which either uses a cached model or asks ModeInfoPresenter for it;
 * either path rebuilds the global business model and role lists before starting an activity.
 */
package com.lordevik.notarization.newbiddingManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lordevik.base.adapter.NewBidAdapter;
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
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.ErrorUtils;
import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.activity.bidevidence.BidDetailActivity;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.evidence.EvidenceDetailActivity;
import com.lordevik.utils.NetWorkUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * Serves as the view for three presenters and as the listener for pull-to-refresh and item taps
 * from both adapters, so the fields below are shared between lifecycle methods and asynchronous
 * callbacks.
 */
public class NewBidItemFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, GetMattersApplyListContract.View, NewBidAdapter.OnBidItemListener, ModeInfoContract.View, ForensicInfoListContract.View, EvidenceAdapter.OnEvidenceItemClickListener {
    /**
     * Bound by ButterKnife in onCreateView, so it and swipeRefreshLayout are null before the view
     * exists.
     */
    @BindView(R.id.recycle_v)
    RecyclerView mrecyclerView;
    @BindView(R.id.swipe_r_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Used only for non-admin users; admins are served by forensicInfoListPresenter with the same
     * request object.
     */
    private GetMattersApplyListPresenter presenter;
    private GetMattersApplyListRequest request;
    /**
     * 1-based page number sent with each request; onRefresh resets it to 1, and AdaperDataCD
     * increments it only when a full page arrives.
     */
    int page;
    /**
     * Page size sent to the server; it must match the literal 10 that AdaperDataCD uses to decide
     * whether more pages exist.
     */
    int size = 10;
    /**
     * Read from preferences; "ZJ" makes the adapter use mode 0, and any other value makes it use
     * mode 1.
     */
    private String Appstyle;
    private WrapContentLinearLayoutManager manager;
    private NewBidAdapter newBidAdapter;
    /**
     * Filter taken from the fragment arguments; an empty string makes selectMatterDB skip the
     * status condition.
     */
    private String status;
    /**
     * Fixed to "3" in onCreate and sent both in the server request and as a condition of every
     * local query.
     */
    private String stage;
    /**
     * Empty for admins, whose local queries also leave out the scode condition.
     */
    private String scode;
    int uid;
    /**
     * Accumulates remote and local matters; page 1 hands it to the adapter through setData, and
     * later pages only append to it.
     */
    List<Matter> datas;
    /**
     * Set by onResume and onRefresh so AdaperDataCD appends the local matters once per refresh
     * pass; AdaperDataCD clears it when it finishes.
     */
    boolean isOnresume = false;
    /**
     * Blocks a second load-more while a request is pending; every success and failure callback
     * clears it.
     */
    private boolean isLoading;
    private boolean isAdmin;
    private DbManager db;
    /**
     * Raw rows from the most recent local query, converted into mMatters.
     */
    private List<CreateMatterDB> matterDbBean;
    private ModeInfoPresenter modeInfoPresenter;
    private ForensicInfoListPresenter forensicInfoListPresenter;
    /**
     * The last tapped item; enterDetail reads it, and getModeDetailSuccess reads it later when the
     * model arrives asynchronously.
     */
    private Matter mData;
    private String clerkUserName;
    /**
     * Department managers get edit permission only on items whose clerk user name matches their
     * own.
     */
    boolean isDepManager;
    /**
     * Computed just before navigation and passed to ContractApplyActivity as an extra.
     */
    boolean isPermission;

    /**
     * The status given here is read back in onCreate as the filter for both the remote
     * request and the local query.
     */
    public static NewBidItemFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        NewBidItemFragment fragment = new NewBidItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GetMattersApplyListPresenter(this);
        forensicInfoListPresenter = new ForensicInfoListPresenter(this);
        modeInfoPresenter = new ModeInfoPresenter(this);
        status = getArguments().getString("status");
        stage = "3";
        // Preference values are cast directly, so each key must have been stored with the matching
        // type.
        isAdmin = (Boolean) SharedPreferencesUtils.getParam(getActivity(), "isAdmin", false);
        clerkUserName = (String) SharedPreferencesUtils.getParam(getActivity(), "uname", "");
        isDepManager = (Boolean) SharedPreferencesUtils.getParam(getActivity(), "isManager", false);
        Appstyle = (String) SharedPreferencesUtils.getParam(getActivity(), "Appstyle", "");
        if (!isAdmin) {
            scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
        } else {
            scode = "";
        }
        // The stored uid is turned into text and parsed. A missing key gives the default "" and
        // makes parseInt throw NumberFormatException; a stored 42 gives 42.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        // Created here, although the field is declared lower down, so load-more and the callbacks
        // can rely on it being non-null.
        mSvProgressHUD = new SVProgressHUD(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        View view = inflater.inflate(R.layout.fragment_bid_management, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays off until onResume finds a network connection.
        swipeRefreshLayout.setEnabled(false);
        mrecyclerView.setHasFixedSize(true);
        db = BaseApplication.dbManager;
        manager = new WrapContentLinearLayoutManager(getActivity());
        if ("ZJ".equals(Appstyle)) {
            // The adapter starts out backed by mMatters, the local list; AdaperDataCD later
            // replaces its data with datas on page 1.
            newBidAdapter = new NewBidAdapter(getContext(), 0, isAdmin, 1, mMatters);
            newBidAdapter.setBidItemListener(this);
            mrecyclerView.setLayoutManager(manager);
            mrecyclerView.setAdapter(newBidAdapter);
            mrecyclerView.addOnScrollListener(mOnScrollListener);
        } else {
            newBidAdapter = new NewBidAdapter(getContext(), 1, isAdmin, 1, mMatters);
            newBidAdapter.setBidItemListener(this);
            mrecyclerView.setLayoutManager(manager);
            mrecyclerView.setAdapter(newBidAdapter);
            mrecyclerView.addOnScrollListener(mOnScrollListener);
        }

        mrecyclerView.setAdapter(newBidAdapter);
        return view;
    }

    private SVProgressHUD mSvProgressHUD;
    private List<Matter> mMatters = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        isOnresume = true;
        selectMatterDB();
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
            // addOnScrollListener adds another listener on every call, so removing the listener
            // first keeps repeated resumes from registering it twice.
            mrecyclerView.removeOnScrollListener(mOnScrollListener);
            mrecyclerView.addOnScrollListener(mOnScrollListener);
            onRefresh();
        }
        // Offline and with local items, for non-admins only, the refresh spinner is stopped and
        // pull-to-refresh is turned off, since no request will follow.
        if (!NetWorkUtils.isNetworkConnected(getActivity()) && mMatters.size() > 0 && !isAdmin) {
            newBidAdapter.setmNoData(true);
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            newBidAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        isOnresume = true;
        page = 1;
        if (datas != null) {
            datas.clear();
        }
        // The Handler belongs to the main thread, so the request is sent one second later from the
        // UI thread. The request is built inside the Runnable, so it uses the page value current
        // at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                request = new GetMattersApplyListRequest(status, page, size, uid, stage, scode);
                if (isAdmin) {
                    forensicInfoListPresenter.getForensicInfoList(request);
                } else {
                    presenter.getMattersApplyList(request);
                }
            }
        }, 1000);
    }

    /**
     * Controls both pull-to-refresh and load-more from the scroll position.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The first child's top is 0 or more only when the list is at its very top. If the
            // first row has scrolled 30 px up, its top is -30, so swiping is turned off and a
            // downward drag scrolls the list instead of refreshing it.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            // Saved here because onScrollStateChanged receives no position.
            lastVsisibleItem = manager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Load-more fires only once scrolling stops with the last adapter position visible.
            // With 11 items, positions run 0 to 10, so lastVsisibleItem 10 gives 10 + 1 == 11.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == newBidAdapter.getItemCount()) {
                // Also requires the adapter footer to be shown, which AdaperDataCD does only after
                // a full page. isLoading stops repeated idle events from sending duplicate
                // requests.
                if (newBidAdapter.isFooter() && !isLoading) {
                    isLoading = true;
                    mSvProgressHUD.showWithStatus("加载中...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // page has already been advanced by the previous AdaperDataCD call, so
                            // this requests the next page.
                            request = new GetMattersApplyListRequest(status, page, size, uid, stage, scode);
                            if (isAdmin) {
                                forensicInfoListPresenter.getForensicInfoList(request);
                            } else {
                                presenter.getMattersApplyList(request);
                            }
                        }
                    }, 1000);
                }
            }
        }
    };

    /**
     * Merges one server page into datas and updates the adapter flags. Remote items whose id
     * matches a local matter are removed, local matters are appended only on a refresh pass, and a
     * full page of 10 advances page and keeps the footer.
     */
    private void AdaperDataCD(NewBidAdapter newBidAdapter, GetMattersApplyListResponse response) {
        if (page != 1) {
            try {
                // Pages after the first pause the calling thread for 500 ms before merging.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }
        List<Matter> matterstemp = new ArrayList<>();
        List<Matter> matterRemoves = new ArrayList<>();
        if (response.getData() != null && response.getData().size() > 0) {
            // Example: remote ids [1, 2, 3] and local ids [2] put 2 in matterRemoves, leaving
            // matterstemp as [1, 3].
            if (mMatters != null && mMatters.size() > 0) {
                matterstemp.addAll(response.getData());
                for (int i = 0; i < matterstemp.size(); i++) {
                    for (int j = 0; j < mMatters.size(); j++) {
                        if (mMatters.get(j).getId() == matterstemp.get(i).getId()) {
                            matterRemoves.add(matterstemp.get(i));//remote entries that also exist locally
                        }
                    }
                }
            } else {
                // With no local matters, the remote items go straight into datas and matterstemp
                // stays empty, so the later addAll(matterstemp) adds nothing twice.
                datas.addAll(response.getData());
                newBidAdapter.notifyDataSetChanged();
            }
            if (matterRemoves.size() > 0) {
                for (int i = 0; i < matterRemoves.size(); i++) {
                    matterstemp.remove(matterRemoves.get(i));//drop duplicates from the remote data
                }
            }
        }
        // Only the refresh pass appends local matters, so later pages do not repeat them.
        if (isOnresume) {//show the local data
            if (mMatters != null && mMatters.size() > 0) {
                datas.addAll(mMatters);
                newBidAdapter.notifyDataSetChanged();
            }
        }
        // The no-data view is shown only when both the server page and the local list are empty.
        if (response.getData().size() == 0 && mMatters.size() == 0) {
            newBidAdapter.setmNoData(true);
            newBidAdapter.notifyDataSetChanged();
        }
        // A page of exactly 10 items means more may exist. For example, 10 items on page 1 show
        // the footer and move page to 2, while 7 items end paging and leave page unchanged.
        boolean ismore = response.getData().size() < 10 ? false : true;
        if (ismore) {
            newBidAdapter.isShowFooter(true);
            if (page == 1) {
                // Page 1 passes datas to the adapter through setData; later pages only append and
                // notify.
                datas.addAll(matterstemp);
                newBidAdapter.setData(datas);
                newBidAdapter.notifyDataSetChanged();
            } else {
                newBidAdapter.isShowFooter(true);
                newBidAdapter.notifyDataSetChanged();
                newBidAdapter.setNomore(false);
                newBidAdapter.notifyDataSetChanged();
                datas.addAll(matterstemp);
                newBidAdapter.notifyDataSetChanged();
            }
            page++;
        } else {
            // When nothing is held at all the no-data view is shown; otherwise the footer is
            // hidden and the adapter is told no more pages exist.
            if (datas.size() == 0 && matterstemp.size() == 0) {
                newBidAdapter.setmNoData(true);
                newBidAdapter.notifyDataSetChanged();
            } else {
                newBidAdapter.isShowFooter(false);
                newBidAdapter.notifyDataSetChanged();
                newBidAdapter.setNomore(true);
                newBidAdapter.notifyDataSetChanged();
            }
            if (page == 1) {
                datas.addAll(matterstemp);
                newBidAdapter.setData(datas);
            } else {
                datas.addAll(matterstemp);
                newBidAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Dismisses the HUD shown by load-more and stops the refresh spinner in every case. It
        // then closes the refresh pass so later pages skip the local matters.
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
        isOnresume = false;
    }

    @Override
    public void showMattersApplyList(GetMattersApplyListResponse response) {
        isLoading = false;
        AdaperDataCD(newBidAdapter, response);
    }

    @Override
    public void showFail(Throwable throwable) {
        isLoading = false;
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
        if (isOnresume) {
            if (mMatters != null && mMatters.size() > 0) {
                newBidAdapter.isShowFooter(true);
                newBidAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OnBidItem(View view, Matter data) {
        mData = data;
        enterDetail();
    }

    /**
     * Rebuilds mMatters from the database for the current user and stage "3". An empty status
     * means all statuses, and admins are not filtered by scode, which gives four query variants.
     * Each row's matterJson is parsed with fastjson and converted by setMatter. A DbException is
     * only logged, leaving mMatters empty or partly filled.
     */
    private void selectMatterDB() {
        try {
            mMatters.clear();
            if ("".equals(status) && "3".equals(stage)) {
                if (!isAdmin) {
                    matterDbBean = db.selector(CreateMatterDB.class)
                            .where("userId", "=", String.valueOf(uid))
                            .and("scode", "=", scode)
                            .and("stage", "=", "3")
                            .findAll();
                } else {
                    matterDbBean = db.selector(CreateMatterDB.class)
                            .where("userId", "=", String.valueOf(uid))
                            .and("stage", "=", "3")
                            .findAll();
                }
            } else {
                if (!isAdmin) {
                    matterDbBean = db.selector(CreateMatterDB.class)
                            .where("userId", "=", String.valueOf(uid))
                            .and("stage", "=", "3")
                            .and("scode", "=", scode)
                            .and("status", "=", status)
                            .findAll();
                } else {
                    matterDbBean = db.selector(CreateMatterDB.class)
                            .where("userId", "=", String.valueOf(uid))
                            .and("stage", "=", "3")
                            .and("status", "=", status)
                            .findAll();
                }
            }
            if (matterDbBean != null && matterDbBean.size() > 0) {
                for (int i = 0; i < matterDbBean.size(); i++) {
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
     * Copies a database row into the passed Matter and marks it local; that flag is later sent to
     * the detail screen as isLocal. The model lookup runs first, so a DbException from it returns
     * the Matter with nothing copied.
     */
    private Matter setMatter(CreateMatterDB createMatterDB, Matter matter, MattersInfoResponse infoResponse) {
        try {
            UsableModelBean bean = db.selector(UsableModelBean.class).where("userId", "=", String.valueOf(uid)).
                    and("customerModelId", "=", Integer.valueOf(createMatterDB.getModelId())).findFirst();
            matter.setModelId(createMatterDB.getModelId());
            matter.setModelName(createMatterDB.getModelName());
            matter.setId(createMatterDB.getId());
            matter.setNo(createMatterDB.getNo());
            matter.setName(createMatterDB.getName());
            matter.setCreateTime(createMatterDB.getCreatetime());
            if (createMatterDB.getUserName() != null) {
                matter.setClerkUserName(createMatterDB.getUserName());
            }
            if (createMatterDB.getNotaryDtime() != null) {
                matter.setNotary_dtime(createMatterDB.getNotaryDtime());
            }
            if (createMatterDB.getOrderno() != null) {
                matter.setOrderno(createMatterDB.getOrderno());
            }
            if (createMatterDB.getUserName() != null) {
                matter.setClerkUserName(createMatterDB.getUserName());
            }
            // Role names are joined without a separator, so roles "A" and "B" give "AB"; with no
            // roles, participator is left unset.
            String participator = "";
            if (infoResponse.getRoleListViews() != null && infoResponse.getRoleListViews().size() > 0) {
                for (int i = 0; i < infoResponse.getRoleListViews().size(); i++) {
                    participator += infoResponse.getRoleListViews().get(i).getName();
                }
                matter.setParticipator(participator);
            }
            // Appstyle comes from the cached model with the same id for this user, if one exists.
            if (bean != null && bean.getAppstyle()!= null) {
                matter.setAppstyle(bean.getAppstyle());
            }
            matter.setId(createMatterDB.getId());
            matter.setLocal(true);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return matter;
    }

    @Override
    public void getModeDetailSuccess(ModeInfoRespose respose) {
        if (!"".equals(respose.getPredefineModel())) {
            SharedPreferencesUtils.setParam(getActivity(), "customerName", respose.getCustomerName());
            // Newlines are removed before fastjson parses the model text.
            String json = respose.getPredefineModel().replaceAll("\n", "");
            BusinessModel model = JSON.parseObject(json, BusinessModel.class);
            // Replaces the application-wide model and empties both role lists so roles from a
            // previously opened item do not remain.
            BaseApplication.businessModel = null;
            BaseApplication.businessModel = model;
            if (BaseApplication.roles_bind.size() != 0) {
                BaseApplication.roles_bind.clear();
            }
            if (BaseApplication.roles_unbind.size() != 0) {
                BaseApplication.roles_unbind.clear();
            }

            if (isAdmin) {
                isPermission = false;
            }
            // A department manager gets permission only on their own items; for example, user "a"
            // opening an item whose clerk is "b" gets false. Every other user gets true.
            if (isDepManager) {
                if (clerkUserName.equals(mData.getClerkUserName())) {
                    isPermission = true;
                } else {
                    isPermission = false;
                }
            } else {
                isPermission = true;
            }
            // When the model's entity step is not skipped, roles are split by their databind flag
            // and the contract screen opens. When it is skipped, the bid detail screen opens
            // instead.
            if (!model.getEntityInfo().isSkip()) {
                for (int i = 0; i < BaseApplication.businessModel.getRoles().size(); i++) {
                    if (BaseApplication.businessModel.getRoles().get(i).isDatabind()) {
                        BaseApplication.roles_bind.add(BaseApplication.businessModel.getRoles().get(i));
                    } else {
                        BaseApplication.roles_unbind.add(BaseApplication.businessModel.getRoles().get(i));
                    }
                }
                if (mData != null) {
                    Intent intent = new Intent(getActivity(), ContractApplyActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("forensicId", mData.getId());
                    intent.putExtra("json", respose.getPredefineModel());
                    intent.putExtra("status", mData.getStatus());
                    intent.putExtra("customerName", respose.getCustomerName());
                    // The model id is converted through its text form to an int, so a value
                    // outside the int range throws NumberFormatException.
                    intent.putExtra("modelId", Integer.parseInt(String.valueOf(mData.getModelId())));
                    intent.putExtra("isAdmin", isAdmin);
                    intent.putExtra("createtime", mData.getCreateTime());
                    intent.putExtra("isLocal", mData.isLocal());
                    intent.putExtra("isPermission", isPermission);
                    intent.putExtra("clerkUserName", mData.getClerkUserName());
                    startActivity(intent);
                }

            } else {
                String bidstatus = "";
                // Status codes "5" to "9" are mapped to display labels; any other status sends an
                // empty label.
                if ("5".equals(mData.getStatus())) {
                    bidstatus = "待受理";
                } else if ("6".equals(mData.getStatus())) {
                    bidstatus = "拒绝受理";

                } else if ("7".equals(mData.getStatus())) {
                    bidstatus = "已受理";
                } else if ("8".equals(mData.getStatus())) {
                    bidstatus = "出证";

                } else if ("9".equals(mData.getStatus())) {
                    bidstatus = "终止出证";
                }
                Intent intent = new Intent(getActivity(), BidDetailActivity.class);
                intent.putExtra("forensicId", mData.getId() + "");
                intent.putExtra("orderno", mData.getOrderno());
                intent.putExtra("uid", uid + "");
                intent.putExtra("bidstatus", bidstatus);
                startActivity(intent);
            }
        } else {
            Toast.makeText(getActivity(), "模型获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getModeDetailErro(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getForensicInfoListSuccess(GetMattersApplyListResponse response) {
        isLoading = false;
        AdaperDataCD(newBidAdapter, response);
    }

    @Override
    public void getForensicInfoListFailure(Throwable throwable) {
        isLoading = false;
        Toast.makeText(getActivity(), ErrorUtils.showError(throwable),
                Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
    }

    /**
     * Opens the tapped item, preferring the model cached in the database for this user and model
     * id. An empty model text returns silently, and a null model text does nothing. With no cached
     * row, the model is fetched remotely and navigation continues in getModeDetailSuccess.
     */
    private void enterDetail() {
        try {
            UsableModelBean usableModelBean = db.selector(UsableModelBean.class)
                    .where("userId", "=", String.valueOf(uid))
                    .and("customerModelId", "=", Long.valueOf(mData.getModelId()))
                    .findFirst();
            if (usableModelBean != null) {
                if (usableModelBean.getPredefineModel() != null) {
                    if ("".equals(usableModelBean.getPredefineModel())) {
                        return;
                    }
                    SharedPreferencesUtils.setParam(getActivity(), "customerName", usableModelBean.getCustomerName());
                    String json = usableModelBean.getPredefineModel().replaceAll("\n", "");
                    BusinessModel model = JSON.parseObject(json, BusinessModel.class);
                    BaseApplication.businessModel = null;
                    BaseApplication.businessModel = model;
                    if (BaseApplication.roles_bind.size() != 0) {
                        BaseApplication.roles_bind.clear();
                    }
                    if (BaseApplication.roles_unbind.size() != 0) {
                        BaseApplication.roles_unbind.clear();
                    }
                    if (!model.getEntityInfo().isSkip()) {
                        // Role lists are filled only when the model defines roles; a null list
                        // leaves both global lists empty.
                        if (BaseApplication.businessModel.getRoles() != null && BaseApplication.businessModel.getRoles().size() > 0) {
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
                        if (isAdmin) {
                            isPermission = false;
                        }
                        if (isDepManager) {
                            if (clerkUserName.equals(mData.getClerkUserName())) {
                                isPermission = true;
                            } else {
                                isPermission = false;
                            }
                        } else {
                            isPermission = true;
                        }
                        // On this cached path, the contract screen opens only for models whose
                        // Appstyle is "CD".
                        if ("CD".equals(usableModelBean.getAppstyle()) && mData != null) {
                            Intent intent = new Intent(getActivity(), ContractApplyActivity.class);
                            intent.putExtra("uid", uid);
                            intent.putExtra("forensicId", mData.getId());
                            intent.putExtra("json", usableModelBean.getPredefineModel());
                            intent.putExtra("status", mData.getStatus());
                            intent.putExtra("stage", stage);
                            intent.putExtra("customerName", usableModelBean.getCustomerName());
                            intent.putExtra("modelId", Integer.parseInt(String.valueOf(mData.getModelId())));
                            intent.putExtra("isAdmin", isAdmin);
                            intent.putExtra("createtime", mData.getCreateTime());
                            intent.putExtra("isLocal", mData.isLocal());
                            intent.putExtra("modelName", mData.getModelName());
                            intent.putExtra("isPermission", isPermission);
                            intent.putExtra("clerkUserName", mData.getClerkUserName());
                            startActivity(intent);
                        }
                    } else {
                        if (mSvProgressHUD.isShowing()) {
                            mSvProgressHUD.dismiss();
                        }
                        // The evidence screen opens only when the item has at least one evidence,
                        // and only the first one is passed.
                        if (mData.getEvidences().size() > 0) {
                            String eid = mData.getEvidences().get(0).getEvidenceId() + "";
                            Intent intent = new Intent(getActivity(), EvidenceDetailActivity.class);
                            intent.putExtra("etype", mData.getType());
                            intent.putExtra("uid", uid);
                            intent.putExtra("filename", mData.getName());
                            intent.putExtra("eid", eid);
                            intent.putExtra("forensicId", mData.getId() + "");
                            intent.putExtra("fixtime", mData.getEvidences().get(0).getFixtime() + "");
                            intent.putExtra("isAdmin", isAdmin);
                            intent.putExtra("stage", mData.getStage());
                            intent.putExtra("no", mData.getNo());
                            intent.putExtra("tmpType", "1");
                            intent.putExtra("clerkUserName", mData.getClerkUserName());
                            startActivity(intent);
                        }
                    }
                }
            } else {
                // Uses the same int conversion of the model id as the navigation extras.
                ModelInfoRequest request = new ModelInfoRequest(Integer.parseInt(String.valueOf(mData.getModelId())), uid);
                modeInfoPresenter.getModeDetail(request);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Matter data) {
        mData = data;
        enterDetail();
    }
}
