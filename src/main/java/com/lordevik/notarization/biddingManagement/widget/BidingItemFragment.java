/*
 * Shows one tab of car-loan proofs for the logged-in user and pages through them via
 * CarLoanProofListPresenter. onCreateView wires the list and at once calls onRefresh. The
 * presenter answers through showCarLoanProofList or showFail, and both clear the loading flag.
 * loading keeps a single request in flight: a pull-to-refresh during a request sets
 * refreshPending, the late reply is discarded, and the refresh is replayed. page holds the next
 * page to ask for and moves on only after a full page arrives.
 */
package com.lordevik.notarization.biddingManagement.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 业务管理的分页: 车贷公证列表 (proof/carLoanProofList), 下拉刷新, 滑到底加载下一页 (每页 10 条).
 * type "0" 表示不按结果过滤.
 */
public class BidingItemFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        CarLoanProofListContract.View {
    /**
     * Sent as the request page size, and also the threshold: a reply shorter than this means no
     * further page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.swipe_r_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_v)
    RecyclerView mrecyclerView;

    private LinearLayoutManager manager;
    private BidAdapter adapter;
    private CarLoanProofListPresenter presenter;
    private List<CarLoanProofListResponse.Data> datas = new ArrayList<>();
    private String mType;
    /**
     * Next page to request, starting at 1. onRefresh resets it, and it is bumped after each full
     * page.
     */
    private int page = 1;
    private long uid;
    /**
     * True from just before each presenter call until either callback runs.
     */
    private boolean loading;
    /**
     * Set when a refresh is asked for mid-request, so the refresh runs after the reply instead of
     * overlapping it.
     */
    private boolean refreshPending;

    public static BidingItemFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        BidingItemFragment fragment = new BidingItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CarLoanProofListPresenter(this);
        // Mapping "0" to null means the request carries no type at all, rather than the string
        // "0".
        mType = getArguments().getString("type");
        if ("0".equals(mType)) {
            mType = null;
        }
        // uid is stored as text with "" as the default. Long.parseLong throws
        // NumberFormatException on "", so a uid must already be saved before this fragment is
        // created.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bid_management, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new BidAdapter(getActivity());
        manager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(manager);
        mrecyclerView.setAdapter(adapter);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停在最后一条且还有下一页时加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && adapter.isFooter() && !loading) {
                    // Setting loading before the call blocks a second scroll trigger and defers
                    // onRefresh until the reply. Example: after two full pages page is 3, so this
                    // asks for the third block of 10.
                    loading = true;
                    presenter.getCarLoanProofList(new CarLoanProofRequest(uid, mType, page, PAGE_SIZE));
                }
            }
        });
        // The first load goes through onRefresh so it shares the loading guard and the page reset.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // The refresh is deferred rather than dropped; whichever callback ends the current request
        // replays it.
        if (loading) {
            refreshPending = true;
            return;
        }
        loading = true;
        page = 1;
        // page goes back to 1 and collected rows are dropped before the request, so the reply
        // rebuilds the list from the first page.
        datas.clear();
        adapter.notifyDataSetChanged();
        presenter.getCarLoanProofList(new CarLoanProofRequest(uid, mType, page, PAGE_SIZE));
    }

    @Override
    public void showCarLoanProofList(CarLoanProofListResponse response) {
        // loading is cleared first so the replayed onRefresh below is not itself deferred.
        loading = false;
        if (refreshPending) {
            // This reply belongs to the request that was running when refresh was asked for. It is
            // discarded and a fresh page-1 load starts; the spinner stays on.
            refreshPending = false;
            onRefresh();
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        // A null data list counts as an empty page: nothing is added and there is no next page.
        List<CarLoanProofListResponse.Data> pageData = response.getData();
        if (pageData != null) {
            datas.addAll(pageData);
        }
        // Example with PAGE_SIZE 10: 10 rows means another page may exist, so page advances and
        // the footer shows. 7 rows or null means the end, so the footer hides and no-more is set.
        // A final page of exactly 10 rows costs one extra request that returns fewer.
        boolean more = pageData != null && pageData.size() >= PAGE_SIZE;
        if (more) {
            page++;
        }
        adapter.isShowFooter(more);
        adapter.setNomore(!more);
        // The whole accumulated list is passed each time, not only the new page.
        adapter.setData(datas);
    }

    @Override
    public void showFail(Throwable t) {
        // page is left unchanged on failure, so the next load asks for the same page again.
        loading = false;
        if (refreshPending) {
            refreshPending = false;
            onRefresh();
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), ErrorUtils.showError(t), Toast.LENGTH_SHORT).show();
    }
}
