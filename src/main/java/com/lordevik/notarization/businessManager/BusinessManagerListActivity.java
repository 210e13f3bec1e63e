/*
 * Activity form of the paged business list. It loads ten items per request through
 * BusinessManagerPresenter, restarts at page 1 on refresh, fetches the next page when scrolling
 * stops at the footer, and appends the results to dataList. page and isLoading carry the paging
 * state between onRefresh, the scroll listener and the two presenter callbacks, and choosing a row
 * opens NewBiddingActivity and closes this activity.
 */
package com.lordevik.notarization.businessManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.lordevik.utils.ErrorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.BaseActivity;
import com.lordevik.base.adapter.BusinessManagerAdapter;
import com.lordevik.base.layoutManager.WrapContentLinearLayoutManager;
import com.lordevik.base.requestBean.BusinessManagerRequest;
import com.lordevik.base.responseBean.BusinessManagerResponse;
import com.lordevik.notarization.newbiddingManager.NewBiddingActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessManagerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BusinessManagerContract.View, BusinessManagerAdapter.OnItemClickListener {


    @BindView(R.id.bus_managerRec)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private BusinessManagerAdapter adapter;
    long page;
    long uid;
    BusinessManagerPresenter presenter;
    BusinessManagerRequest request;
    private LinearLayoutManager manager;

    List<BusinessManagerResponse.Data> dataList;
    private boolean isLoading;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_manager);
        ButterKnife.bind(this);
        presenter = new BusinessManagerPresenter(this);
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh stays disabled until onScrolled sees the first row at the top, so a pull
        // cannot start mid-list.
        swipeRefresh.setEnabled(false);
        recyclerView.setHasFixedSize(true);
        adapter = new BusinessManagerAdapter(getApplicationContext(), this);
        manager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(mOnScrollListener);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh discards every loaded row and asks for page 1 again with a page size of 10.
        page = 1;
        if (dataList != null) {
            dataList.clear();
        }
        request = new BusinessManagerRequest(page, 10, uid);
        presenter.BusManagerRequest(request);

    }

    @Override
    public void GetBusManagerList(BusinessManagerResponse businessManagerResponse) {
        boolean ismore;
        // Receiving any page allows scroll-triggered loading again.
        isLoading = false;
        adapter.isShowFooter(true);

        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // Fewer than ten items marks the end. With 12 items in total, page 1 returns 10 and page
        // becomes 2; page 2 then returns 2, the footer is hidden, no-more is set, and page stays
        // at 2.
        if (businessManagerResponse.getData().size() < 10) {
            ismore = false;
        } else {
            ismore = true;
        }
        if (ismore) {
            // Page 1 installs dataList in the adapter; later pages grow the same list, so only a
            // change notification is needed.
            if (page == 1) {
                dataList.addAll(businessManagerResponse.getData());
                adapter.setData(dataList);
            } else {
                dataList.addAll(businessManagerResponse.getData());
                adapter.isShowFooter(true);
                adapter.setNomore(false);
                adapter.notifyDataSetChanged();

            }
            page++;


        } else {
            adapter.isShowFooter(false);
            adapter.setNomore(true);

            if (page == 1) {
                dataList.addAll(businessManagerResponse.getData());
                adapter.setData(dataList);
            } else {
                dataList.addAll(businessManagerResponse.getData());
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);

            }
        }
        // Stops the refresh spinner on every successful response, whichever branch ran.
        swipeRefresh.setRefreshing(false);


    }

    @Override
    public void showFail(Throwable t) {
        // A failure also clears isLoading and leaves page unchanged, so scrolling to the end again
        // retries the same page number.
        isLoading = false;
        swipeRefresh.setRefreshing(false);
        Toast.makeText(this, ErrorUtils.showError(t), Toast.LENGTH_SHORT).show();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // All four conditions must hold: scrolling is idle, the last visible position equals
            // getItemCount minus one, the adapter shows a footer, and no load is in flight.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVsisibleItem + 1 == adapter.getItemCount() && adapter.isFooter()
                    && !isLoading) {
                isLoading = true;
                request = new BusinessManagerRequest(page, 10, uid);
                presenter.BusManagerRequest(request);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // An empty list counts as being at the top; otherwise the first child's top offset
            // decides, and a negative offset means the list is scrolled down.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            // Saved here for the idle check in onScrollStateChanged.
            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }
    };

    @Override
    public void onItemClick(BusinessManagerResponse.Data datatetail) {
//        roleCode  1 代表 检测方    2 代表客户方
        int roleCode = (int) SharedPreferencesUtils.getParam(this, "roleCode", 0);
        // modelId stays 0 for any stored role code other than 1 or 2.
        int modelId = 0;
        if (roleCode == 1) {
            modelId = datatetail.getForensicModelId();
        } else if (roleCode == 2) {
            modelId = datatetail.getCustomerModelId();
        }
        Intent intent = new Intent(this, NewBiddingActivity.class);
        // Sent as a String extra built by concatenation, so a model id of 42 arrives as "42".
        intent.putExtra("modelId", "" + modelId);
        startActivity(intent);
        // Finishing removes this list from the back stack, unlike the fragment form, which stays
        // open.
        finish();

    }
}
