/*
 * Shows a paged, selectable list of candidates for one role of a model and returns the chosen Role
 * to the calling screen. initVariables reads the user id from shared preferences, and the customer
 * id, model id and role name from the launching intent. initViews wires up the list and
 * immediately requests page 1. Further pages are requested when scrolling stops on the last item,
 * and each result is appended to datas, with page advancing while full pages keep coming.
 * isLoading prevents overlapping requests, and tapping an item returns it as JSON with result code
 * 2.
 */
package com.business.activity.createBusiness;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.business.R;
import com.business.activity.createBusiness.contract.ModelRoleCandidateContract;
import com.business.activity.createBusiness.presenter.ModelRoleCandidatePresenter;
import com.business.base.BaseActivity;
import com.business.base.adapter.RoleSelectAdapter;
import com.business.base.baseModule.Role;
import com.business.base.request.ModelRoleCandidateRequest;
import com.business.base.response.ModelRoleCandidateResponse;
import com.business.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.view.TitleBar;

import java.util.ArrayList;

public class ModelRoleListActivity extends BaseActivity implements ModelRoleCandidateContract.View,
        SwipeRefreshLayout.OnRefreshListener,RoleSelectAdapter.OnRoleItemClickListener{

    TitleBar titlename;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    /**
     * Both ids default to 0 when the launching intent omits them, and they are sent unchanged in
     * every request.
     */
    private int customerId;
    private int modelId;
    private String role_name;

    private LinearLayoutManager manager;
    private RoleSelectAdapter adapter;
    /**
     * Next page to fetch, starting at 1. It advances only after a full page arrives, so a failed
     * or short page leaves it unchanged.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the result handler compares against a literal 10 rather than
     * this field, so changing one without the other changes when paging stops.
     */
    private int size = 10;
    private int uid;
    /**
     * Holds the rows of all loaded pages. It is handed to the adapter with setData on page 1, and
     * later pages are appended to it in place.
     */
    private ArrayList<Role> datas = new ArrayList<>();
    ModelRoleCandidatePresenter modelRoleCandidatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.model_role_list_layout;
    }

    @Override
    public void initVariables() {
        modelRoleCandidatePresenter = new ModelRoleCandidatePresenter(this);

        // parseInt throws NumberFormatException unless a numeric uid is already stored.
        uid = Integer.parseInt((String)SharedPreferencesUtils.getParam(this,"uid",""));
        customerId = getIntent().getIntExtra("customerId",0);
        modelId = getIntent().getIntExtra("modelId",0);
        role_name = getIntent().getStringExtra("rolename");
    }

    @Override
    public void initViews() {
        titlename = (TitleBar) findViewById(R.id.tile_name);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_r_ly);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_v);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
        swipeRefreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this);
        adapter = new RoleSelectAdapter(this);
        adapter.setRoleItemClickListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(mOnScrollListener);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        titlename.setTitle("选择"+role_name);
        // Pull-to-refresh starts disabled and is re-enabled only by the scroll listener; the
        // onRefresh call below performs the first load directly.
        swipeRefreshLayout.setEnabled(false);
        onRefresh();
    }

    @Override
    public void initData() {
    }

    /**
     * Updated on every scroll event and read when scrolling settles.
     */
    private int lastVsisibleItem;
    /**
     * True from sending a request until its result or failure arrives, which blocks a second
     * load-more during that time.
     */
    private boolean isLoading = false;

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With no laid-out children, i stays 0, so refresh remains enabled on an empty list.
            int i = 0;
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
                i = recyclerView.getChildAt(0).getTop();
            }
            // Refresh is allowed only when the first visible child's top edge is not above the
            // list's top; for example, a top of 0 enables it and a top of -35 disables it.
            swipeRefreshLayout.setEnabled(i >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Example: with an item count of 11, a load runs only when position 10 is the last
                // visible one.
                if ((lastVsisibleItem + 1) == adapter.getItemCount()) {
                    // The footer flag shows that more pages may exist. isLoading is set before the
                    // request so that later idle events skip it.
                    if (adapter.isFooter() && !isLoading) {
                        isLoading = true;
                        ModelRoleCandidateRequest request = new ModelRoleCandidateRequest(customerId,modelId,page,role_name,size,uid);
                        modelRoleCandidatePresenter.getModelRoleCandidateList(request);
                    }
                }
            }
        }
    };

    @Override
    public void getModelRoleCandidateListResult(ModelRoleCandidateResponse response) {
        if (datas == null)
            datas = new ArrayList<>();
        // A page of 10 or more rows counts as full. For example, 10 rows shows the footer and
        // moves page from 1 to 2, while 7 rows hides the footer and marks that there is no more
        // data.
        boolean ismore = response.getData().size() < 10 ? false : true;
        if (ismore) {
            adapter.isShowFooter(true);
            // The first page is installed with setData; later pages are appended to datas and the
            // adapter is only notified.
            if (page == 1) {
                datas.addAll(response.getData());
                adapter.setData(datas);
            } else {
                adapter.setNomore(false);
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }
            page++;
        } else {
            if (page == 1) {
                // An empty first page sets the no-data state and leaves the footer and no-more
                // flags as they were.
                if (response.getData().size()==0){
                    adapter.setmNoData(true);
                }else {
                    adapter.isShowFooter(false);
                    adapter.setNomore(true);
                }
                datas.addAll(response.getData());
                adapter.setData(datas);
            } else {
                adapter.isShowFooter(false);
                adapter.setNomore(true);
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();

            }
        }
        // Reset on every successful outcome so the next scroll can load again.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getModelRoleCandidateListFailure(Throwable throwable) {
        Toast.makeText(this,ErrorUtils.showError(throwable),Toast.LENGTH_LONG).show();
        // page is not advanced on failure, so the next load-more retries the same page.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Restarts paging: page returns to 1 and the old rows are cleared before the new request
        // is sent.
        page = 1;
        if (datas != null)
            datas.clear();
        adapter.notifyDataSetChanged();
        // Set before the request so that a scroll settling in the meantime cannot fire a second
        // load.
        isLoading = true;
        ModelRoleCandidateRequest request = new ModelRoleCandidateRequest(customerId,modelId,page,role_name,size,uid);
        modelRoleCandidatePresenter.getModelRoleCandidateList(request);
    }

    @Override
    public void onItemClick(Role data) {
        Intent intent=new Intent();
        // The chosen Role is sent as a fastjson string under the "role" extra with result code 2,
        // so the receiving screen gets text rather than the object.
        String json = JSON.toJSONString(data);
        intent.putExtra("role",json);
        setResult(2, intent);
        finish();
    }
}
