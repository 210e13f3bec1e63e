/*
 * Shows a paged list of department staff in a RecyclerView, with pull-to-refresh and load-more on
 * scroll. The presenter fetches pages of ten rows. showList appends each page to datas, updates
 * the adapter's footer and no-data flags, and advances page only after a full page arrives.
 * onRefresh and the scroll listener build the same request from the cached uid, isManager and
 * deptName. The isLoading flag keeps a second request from starting before showList or showFail
 * answers. Clicks open either the add-person screen or a staff editor for the tapped row.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.DepartPersonAdapter;
import com.lordevik.base.requestBean.PersonnalListRequest;
import com.lordevik.base.responseBean.PersonnalListResponse;
import com.lordevik.notarization.editorialStaff.EditorialStaffActivity;
import com.lordevik.notarization.personnelManagement.PersonnalManagementContract;
import com.lordevik.notarization.personnelManagement.PersonnalManagementPersenter;
import com.lordevik.notarization.personnelManagement.widget.AddSalesManActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.business.R;
import com.business.view.swipeback.SwipeBackActivity;

import java.util.ArrayList;

public class DepPersonListActivity extends SwipeBackActivity implements View.OnClickListener, DepartPersonAdapter.OnDepItemClickListener, PersonnalManagementContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.add)
    ImageView im_add;
    /**
     * The add button's id comes from com.business.R and the other ids from
     * com.topca.lordevik.R. The binding class must use the same R class for each.
     */
    @BindView(com.topca.lordevik.R.id.back)
    ImageView im_back;
    @BindView(com.topca.lordevik.R.id.swipe_r_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.topca.lordevik.R.id.rv_list)
    RecyclerView mrecyclerView;
    /**
     * Next page to request, starting at 1. onRefresh resets it, and it grows only after a full
     * page.
     */
    private int page = 1;
    private LinearLayoutManager manager;
    private DepartPersonAdapter adapter;
    private PersonnalManagementPersenter persenter;
    private PersonnalListRequest request;
    private ArrayList<PersonnalListResponse.Data> datas = new ArrayList<>();
    private long uid;
    private boolean isManager;
    private String deptName;
    /**
     * True from sending a page request until showList or showFail runs. The scroll listener checks
     * it so the same page is not requested twice.
     */
    private boolean isLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.topca.lordevik.R.layout.depperson_list_layout);
        ButterKnife.bind(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled. The scroll listener turns it on only while the first
        // row's top is at or below the list's top edge.
        swipeRefreshLayout.setEnabled(false);
        mrecyclerView.setHasFixedSize(true);
        mrecyclerView.addItemDecoration(new DividerItemDecoration(DepPersonListActivity.this, DividerItemDecoration.VERTICAL));
        mrecyclerView.addOnScrollListener(mOnScrollListener);
        manager = new LinearLayoutManager(this);
        adapter = new DepartPersonAdapter(this);
        adapter.setDepItemClickListener(this);
        mrecyclerView.setLayoutManager(manager);
        mrecyclerView.setAdapter(adapter);
        // A numeric uid preference must be stored before this screen opens, because parseLong
        // throws NumberFormatException otherwise.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        persenter = new PersonnalManagementPersenter(this);
        im_add.setOnClickListener(this); //添加人员
        im_back.setOnClickListener(this); //返回
        isManager = (boolean) SharedPreferencesUtils.getParam(this, "isManager", false);
        deptName = (String) com.lordevik.utils.SharedPreferencesUtils.getParam(this, "deptName", "");
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, AddSalesManActivity.class);
                startActivity(intent);
                break;
            case com.topca.lordevik.R.id.back:
                finish();
                break;

        }
    }

    /**
     * 部门人员点击跳转到部门人员信息页面
     *
     * @param data
     */
    @Override
    public void onItemClick(PersonnalListResponse.Data data) {
        Intent intent = new Intent(this, EditorialStaffActivity.class);
        // The editor screen receives only the row's bmid, under the extra key bmid.
        intent.putExtra("bmid", data.getBmid());
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging and empties the accumulated rows before page 1 is requested again.
        page = 1;
        if (datas != null)
            datas.clear();
        adapter.notifyDataSetChanged();
        isLoading = true;
        // Managers filter by the stored department name, and others use the constructor without
        // it. The page size of 10 must match the length check in showList.
        if (isManager) {
            request = new PersonnalListRequest(deptName, "", page, 10, uid);
            persenter.getPersonnalList(request);
        } else {
            request = new PersonnalListRequest("", page, 10, uid);
            persenter.getPersonnalList(request);
        }
    }

    /**
     * 人员数据显示
     *
     * @param personnalListResponse
     */
    @Override
    public void showList(PersonnalListResponse personnalListResponse) {
        isLoading = false;
        if (datas == null)
            datas = new ArrayList<>();
        // A page shorter than 10 rows means there are no more rows. Example: 10 rows on page 1
        // keep the footer and move page to 2. 7 rows on page 1 hide the footer and mark no more. 0
        // rows on page 1 set the no-data state.
        boolean ismore = true;
        if (personnalListResponse.getDatas().size() < 10) {
            ismore = false;
        }
        if (ismore) {
            adapter.isShowFooter(true);
            // Page 1 hands the whole list to the adapter with setData. Later pages only append and
            // call notifyDataSetChanged.
            if (page == 1) {
                datas.addAll(personnalListResponse.getDatas());
                adapter.setData(datas);

            } else {
                adapter.setNomore(false);
                datas.addAll(personnalListResponse.getDatas());
                adapter.notifyDataSetChanged();
            }
            // page advances only here, so a short page leaves it unchanged.
            page++;
        } else {
            if (page == 1) {
                if (personnalListResponse.getDatas().size() == 0) {
                    adapter.setmNoData(true);
                } else {//没有更多数据了
                    adapter.isShowFooter(false);
                    adapter.setNomore(true);
                }
                datas.addAll(personnalListResponse.getDatas());
                adapter.setData(datas);

            } else {
                adapter.isShowFooter(false);
                adapter.setNomore(true);
                datas.addAll(personnalListResponse.getDatas());
                adapter.notifyDataSetChanged();
            }
        }
        // Stops the refresh spinner after both pull-to-refresh and load-more results.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFail(Throwable throwable) {
        // page is left unchanged on failure, so the next load-more asks for the same page again.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        UIUtils.showErrorToast(throwable);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The first child's top is 0 or more only when the list is scrolled to the very top,
            // or has no children, and that is when pull-to-refresh may start.
            int topRowverticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowverticalPosition >= 0);
            // Stored for onScrollStateChanged, which does not receive item positions itself.
            this.lastVsisibleItem = manager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loading more waits until scrolling stops with the last adapter item visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && this.lastVsisibleItem + 1 == adapter.getItemCount()) {
                // Example: with 11 adapter items and the last visible position at 10, 10 + 1
                // equals 11. A load then starts only if the adapter reports a footer and no
                // request is running.
                if (adapter.isFooter() && !isLoading) {
                    // Set before the request so that later idle events cannot send the same page
                    // again.
                    isLoading = true;
                    if (isManager) {
                        request = new PersonnalListRequest(deptName, "", page, 10, uid);
                        persenter.getPersonnalList(request);
                    } else {
                        request = new PersonnalListRequest("", page, 10, uid);
                        persenter.getPersonnalList(request);
                    }
                }
            }
        }
    };
}
