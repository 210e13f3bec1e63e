/*
 * Shows the user's business list in a RecyclerView inside a fragment, loading it ten items per
 * request through BusinessManagerPresenter. onRefresh restarts from page 1, the scroll listener
 * asks for the next page when the list rests at the footer, and GetBusManagerList appends each
 * page to dataList and decides from the page size whether more remain. page and isLoading are the
 * state shared between these paths, and tapping a row opens NewBiddingActivity with a model id
 * chosen by the stored role code.
 */
package com.lordevik.notarization.businessManager;

import android.content.Intent;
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

import com.lordevik.utils.ErrorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.BusinessManagerAdapter;
import com.lordevik.base.layoutManager.WrapContentLinearLayoutManager;
import com.lordevik.base.requestBean.BusinessManagerRequest;
import com.lordevik.base.responseBean.BusinessManagerResponse;
import com.lordevik.notarization.newbiddingManager.NewBiddingActivity;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BusinessManagerContract.View, BusinessManagerAdapter.OnItemClickListener {


    @BindView(R.id.bus_managerRec)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private BusinessManagerAdapter adapter;
    /**
     * Next page number to request; onRefresh sets it to 1, and it advances only after a full page
     * of ten arrives.
     */
    long page;
    long uid;
    BusinessManagerPresenter presenter;
    BusinessManagerRequest request;
    private LinearLayoutManager manager;
    /**
     * True while a scroll-triggered page load is outstanding, so repeated idle scroll events do
     * not send duplicate requests; both the success and the failure callback clear it.
     */
    private boolean isLoading;

    List<BusinessManagerResponse.Data> dataList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        View view = inflater.inflate(R.layout.business_manager, container, false);
        ButterKnife.bind(this, view);
        presenter = new BusinessManagerPresenter(this);
        // The uid is read from shared preferences as text and parsed to a long, with "0" passed as
        // the default.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "0").toString());
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; onScrolled enables it only while the first row sits at
        // the top.
        swipeRefresh.setEnabled(false);
        recyclerView.setHasFixedSize(true);
        adapter = new BusinessManagerAdapter(getActivity().getApplicationContext(), this);
        manager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(mOnScrollListener);

        onRefresh();


        return view;
    }

    @Override
    public void onRefresh() {
        page = 1;
        // dataList stays null until the first response arrives, so the first refresh has nothing
        // to clear.
        if (dataList != null) {
            dataList.clear();
        }
        request = new BusinessManagerRequest(page, 10, uid);
        presenter.BusManagerRequest(request);

    }

    @Override
    public void GetBusManagerList(BusinessManagerResponse businessManagerResponse) {
        boolean ismore;
        isLoading = false;
        adapter.isShowFooter(true);

        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // A page shorter than the requested ten is taken as the last one. With 25 items, pages 1
        // and 2 return 10 each and move page to 3; page 3 returns 5, which hides the footer, sets
        // the no-more flag and leaves page at 3.
        if (businessManagerResponse.getData().size() < 10) {
            ismore = false;
        } else {
            ismore = true;
        }
        if (ismore) {
            // On page 1 the list is handed to the adapter with setData; later pages grow that same
            // list, so a change notification is enough.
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
        swipeRefresh.setRefreshing(false);


    }

    @Override
    public void showFail(Throwable t) {
        isLoading = false;
        swipeRefresh.setRefreshing(false);
        Toast.makeText(getActivity(), ErrorUtils.showError(t), Toast.LENGTH_SHORT).show();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling has stopped, the last visible position is the
            // adapter's final position, the adapter reports a footer and no load is running. For
            // example, with getItemCount at 21 the request fires once position 20 is the last
            // visible one.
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
            // An empty list counts as being at the top; otherwise a negative top on the first
            // child means the list is scrolled down, which disables pull-to-refresh.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }
    };

    @Override
    public void onItemClick(BusinessManagerResponse.Data datatetail) {
//        roleCode  1 代表 检测方    2 代表客户方
        int roleCode = (Integer) SharedPreferencesUtils.getParam(getActivity(), "roleCode", 0);
        int modelId = 0;
        // Any role code other than 1 or 2 leaves modelId at 0, and that value is still sent.
        if (roleCode == 1) {
            modelId = datatetail.getForensicModelId();
        } else if (roleCode == 2) {
            modelId = datatetail.getCustomerModelId();
        }
        Intent intent = new Intent(getActivity(), NewBiddingActivity.class);
        intent.putExtra("modelId", "" + modelId);
        startActivity(intent);
    }
}
