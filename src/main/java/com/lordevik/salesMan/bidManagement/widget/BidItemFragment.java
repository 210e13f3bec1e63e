/*
 * Shows one tab of the bid list as a paged RecyclerView with pull-to-refresh. The tab type and the
 * stored uid build a CarLoanProofRequest for ten rows per page, which CarLoanProofListPresenter
 * sends; it calls back showCarLoanProofList or showFail. onRefresh restarts from page 1, and the
 * scroll listener asks for the next page when the last row settles into view. The page counter,
 * the datas list and the isLoading flag tie these steps together.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.lordevik.base.adapter.BidAdapter;
import com.lordevik.base.requestBean.CarLoanProofRequest;
import com.lordevik.base.responseBean.CarLoanProofListResponse;
import com.lordevik.salesMan.bidManagement.CarLoanProofListContract;
import com.lordevik.salesMan.bidManagement.CarLoanProofListPresenter;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标的管理的item页
 */

public class BidItemFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        CarLoanProofListContract.View {
    /**
     * This is the tab type sent in each request; onCreate turns the argument "0" into null.
     */
    private String mType;
    @BindView(R.id.swipe_r_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_v)
    RecyclerView mrecyclerView;

    private LinearLayoutManager manager;
    private BidAdapter adapter;

    CarLoanProofListPresenter presenter;
    CarLoanProofRequest request;

    List<CarLoanProofListResponse.Data> datas;

    /**
     * This is the next page to request, starting at 1, and it advances only when a full page of
     * ten arrives.
     */
    int page;
    String scode;
    long uid;
    /**
     * The flag is set before each request and cleared on each reply, so the scroll listener cannot
     * start a second page load while one is pending.
     */
    private boolean isLoading;
    public static BidItemFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        BidItemFragment fragment = new BidItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new CarLoanProofListPresenter(this);
        // The fragment must be created through newInstance. Without arguments, or without a "type"
        // entry, this line or the equals call below throws NullPointerException.
        mType = getArguments().getString("type");
        if (mType.equals("0")){
            mType=null;
        }
        scode=(String)(SharedPreferencesUtils.getParam(getActivity(), "scode", ""));
        // The stored uid is text that gets parsed, so if it is not a number (for example empty),
        // parseLong throws NumberFormatException.
        uid=Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));

        }
        View view = inflater.inflate(R.layout.fragment_bid_management, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // 设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled, and the scroll listener enables it only while the first
        // row sits at the top.
        swipeRefreshLayout.setEnabled(false);

        mrecyclerView.setHasFixedSize(true);
         adapter = new BidAdapter(getActivity());
        manager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(manager);
        mrecyclerView.setAdapter(adapter);
        mrecyclerView.addOnScrollListener(mOnScrollListener);
        onRefresh();
        return view;
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The first child's top is 0 at the start of the list and negative once scrolled down.
            // An empty list counts as 0, so refresh stays allowed.
            int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView
                    .getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The footer check stops further requests once showCarLoanProofList has hidden the
            // footer after a short page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVsisibleItem + 1 == adapter.getItemCount()
                    && adapter.isFooter() && !isLoading) {
                isLoading = true;
                request = new CarLoanProofRequest(uid,mType,
                        page,10);
                presenter.getCarLoanProofList(request);
            }
        }
    };
    @Override
    public void onRefresh() {
        // Resets to page 1 and empties any loaded rows before the fresh request.
        page=1;
        if(datas!=null){
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        request = new CarLoanProofRequest(uid,mType,
                page,10);
        isLoading = true;
        presenter.getCarLoanProofList(request);
    }

    @Override
    public void showCarLoanProofList(CarLoanProofListResponse response) {
        isLoading = false;
        adapter.isShowFooter(true);
        boolean ismore;
        if (datas==null) {
            datas = new ArrayList<>();
        }

        // A page shorter than ten means there are no more rows. For example, 7 rows leave ismore
        // false, hide the footer and keep page unchanged.
        if (response.getData().size()<10){
            ismore=false;
        }else{
            ismore=true;
        }
        if (ismore) {
            // On page 1 the list is handed to the adapter with setData. On later pages, rows are
            // appended to the same list and the adapter is only notified.
            if (page == 1) {//第一次加载  ，不用先clear
                datas.addAll(response.getData());
                adapter.setData(datas);
            } else {
                datas.addAll(response.getData());
                adapter.isShowFooter(true);
                adapter.setNomore(false);

                adapter.notifyDataSetChanged();
            }
            // Only full pages advance page, so a reply of ten rows on page 1 makes the next scroll
            // request page 2.
            page++;
        } else {
            adapter.isShowFooter(false);
            adapter.setNomore(true);

            if (page == 1) {//第一次加载
                datas.addAll(response.getData());
                adapter.setData(datas);
            } else {
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);

            }


        }

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFail(Throwable t) {
        // Clearing isLoading lets the next idle scroll retry the same page, because page was not
        // advanced.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), ErrorUtils.showError(t), Toast.LENGTH_SHORT).show();
    }
}
