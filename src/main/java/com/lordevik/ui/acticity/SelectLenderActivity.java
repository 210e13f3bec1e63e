/*
 * Shows a paged, pull-to-refresh list of lenders for the stored uid and returns the chosen one to
 * the caller. onRefresh loads page 1; the scroll listener asks for the next page when scrolling
 * stops with the last item in view and the footer showing. showLenderList adds each page to one
 * list. page holds the last page asked for, and showFail steps it back so the same page is asked
 * for again. Tapping a row returns its bank fields and ids with result code 10 and finishes.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.LenderAdapter;
import com.lordevik.base.responseBean.LendersResponse;
import com.lordevik.notarization.lenderManagement.LendersContract;
import com.lordevik.notarization.lenderManagement.LendersPersenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLenderActivity extends SwipeBackActivity implements LendersContract.View,
        SwipeRefreshLayout.OnRefreshListener, LenderAdapter.OnItemClickListener{


    @BindView(R.id.load_rv)
    RecyclerView load_rv;
    @BindView(R.id.sw_rl)
    SwipeRefreshLayout sw_rl;
    private LinearLayoutManager manager;
    /**
     * Last page asked for; the scroll listener raises it before each request, and a failure lowers
     * it again.
     */
    int page = 1;

    LenderAdapter adapter;
    LendersPersenter persenter;
    /**
     * Created on the first response and kept afterwards; a refresh clears it in place instead of
     * replacing it.
     */
    List<LendersResponse.Data> datas;

    long uid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_lender_layout);
        ButterKnife.bind(this);
        persenter = new LendersPersenter(this);
        uid=Long.parseLong(SharedPreferencesUtils.getParam(this,"uid","").toString());
        initWidget();
        // Loads the first page right away, with no pull gesture needed.
        onRefresh();
    }

    private void initWidget() {
        sw_rl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        sw_rl.setOnRefreshListener(this);
        load_rv.setHasFixedSize(true);

        adapter = new LenderAdapter(this);
        adapter.setOnItemClickListener(this);
        manager = new LinearLayoutManager(this);
        load_rv.setLayoutManager(manager);
        load_rv.setAdapter(adapter);
        load_rv.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void onRefresh() {
        // Resetting here means the next scroll load asks for page 2.
        page = 1;
        if (datas != null) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        persenter.getLenderList(uid, "", 1, 10);
    }

    @Override
    public void showLenderList(LendersResponse lendersResponse) {
        adapter.isShowFooter(true);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(lendersResponse.getData());

        boolean ismore = lendersResponse.getTotal() < 10 ? false : true;
        if (ismore) {
            // Page 1 hands the list to the adapter; later pages only add to that list and notify.
            if (page == 1) {
                adapter.setData(this.datas);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.isShowFooter(false);
            adapter.setNomore(true);
            if (page == 1) {
                adapter.setData(this.datas);
            } else {

                adapter.notifyDataSetChanged();
                sw_rl.setRefreshing(false);
            }
        }
        sw_rl.setRefreshing(false);
    }



    @Override
    public void showFail(Throwable throwable) {
        // Undoes the scroll listener's increment; page never drops below 1.
        if (page > 1) page--;
        Toast.makeText(this, "数据获取失败，请检查网络链接", Toast.LENGTH_LONG).show();
        sw_rl.setRefreshing(false);
    }


    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVsisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The load fires when lastVsisibleItem + 1 equals getItemCount, for example last
            // visible position 10 with 11 items, and only while the footer is showing.
            if ( newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter
                    .getItemCount() && adapter.isShowFooter()) {
                persenter.getLenderList(uid, "", ++page, 10);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Kept up to date on every scroll so the idle check above uses the latest position.
            lastVsisibleItem = manager.findLastVisibleItemPosition();
        }
    };

    @Override
    public void onItemClick(View view, LendersResponse.Data data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bank",data.getBank());
        bundle.putString("bankName",data.getBankName());
        bundle.putInt("companyId",data.getCompanyId());
        bundle.putInt("id",data.getId());
        intent.putExtras(bundle);
        // The caller reads bank, bankName, companyId and id from the extras and should check for
        // result code 10.
        setResult(10, intent);
        finish();
    }
}
