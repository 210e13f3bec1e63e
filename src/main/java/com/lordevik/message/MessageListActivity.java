/*
 * Shows a paged list of messages with pull-to-refresh and loading more on scroll. onResume calls
 * onRefresh, which resets to page 1, clears the list and requests 10 items. getMessagelist appends
 * each returned page and decides from its size whether more pages exist. The scroll listener
 * requests the next page when scrolling stops at the last item. The loading flag, set before each
 * request and cleared in both callbacks, keeps requests from overlapping. Tapping an item opens
 * MessageDetialActivity with that message's fields as extras.
 */
package com.lordevik.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.NoticeAdapter;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.message.contract.MessageListContract;
import com.lordevik.message.presenter.MessageListPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends AppCompatActivity implements MessageListContract.View, SwipeRefreshLayout.OnRefreshListener, NoticeAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.sr_ly)
    SwipeRefreshLayout swipeRefreshLayout;

    MessageListPresenter presenter;

    NoticeAdapter adapter;

    private LinearLayoutManager manager;

    /**
     * Holds every item loaded since the last refresh, across pages.
     */
    List<MessageResponse.Data> datas = new ArrayList<>();

    /**
     * Number of the next page to request; reset to 1 by onRefresh and advanced only after a full
     * page arrives.
     */
    int page;


    /**
     * Read once in onCreate and narrowed to int when building each request.
     */
    long uid;

    /**
     * True while a list request is in flight; checked by the scroll listener so it won't fire a
     * second request.
     */
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color)); // 間接將顏色一致
        }
        setContentView(R.layout.message_layout);
        ButterKnife.bind(this);
        init();
        presenter = new MessageListPresenter(this);
        // Long.parseLong throws if the stored uid is not a number; it must be set here because
        // onResume runs onRefresh next, which uses it.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    private void init(){
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled and is turned on by the scroll listener once the list's
        // top row is not above the top edge.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new NoticeAdapter(this);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Example: page 1 returning 10 items gives ismore true, hands the list to the adapter via
     * setData and moves page to 2; a later page of 7 items gives ismore false, hides the footer,
     * marks no more and leaves page unchanged.
     */
    @Override
    public void getMessagelist(MessageResponse response) {
        loading = false;
        boolean ismore ;
        adapter.isShowFooter(true);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // 10 matches the page size sent in every request, so a page of exactly 10 counts as
        // possibly having more; if the following request returns 0 items, the else branch then
        // hides the footer.
        if (response.getData().size() < 10) {
            ismore = false;
        } else {
            ismore = true;
        }
        if (ismore) {
            // The first page passes the list to the adapter; later pages add to the same list and
            // only notify the adapter.
            if (page == 1) {
                datas.addAll(response.getData());
                adapter.setData(datas);
            }else {
                datas.addAll(response.getData());
                adapter.isShowFooter(true);
                adapter.setNomore(false);
                adapter.notifyDataSetChanged();
            }
            // Advancing only after a full page means a short page leaves page as it is.
            page++;
        } else {
            adapter.isShowFooter(false);
            adapter.setNomore(true);
            if (page==1) {
                datas.addAll(response.getData());
                adapter.setData(datas);
            }else {
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Stops the refresh spinner whichever branch ran.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMessageFail(Throwable throwable) {
        // page is not advanced on failure, so the next scroll-triggered load asks for the same
        // page again.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this, "数据获取失败，请检查网络链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 and clearing the list keeps a refresh from appending duplicates of
        // already loaded items.
        page = 1;
        if (datas!=null)
            datas.clear();
        adapter.notifyDataSetChanged();
        loading = true;
        MessageListRequest request = new MessageListRequest(page,10, (int) uid);
        presenter.getMessageList(request);
    }

    /**
     * Tracks the last visible position while scrolling and triggers the next page load once
     * scrolling stops at the end.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With no children the top is taken as 0, so pull-to-refresh stays enabled on an empty
            // list.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            // Stored for onScrollStateChanged, which only receives the scroll state.
            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // lastVsisibleItem + 1 == getItemCount means the last adapter position is on screen;
            // e.g. with getItemCount 11, position 10 must be visible. Loading also requires the
            // footer to be shown and no request already running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter.getItemCount()
                    && adapter.isShowFooter() && !loading) {
                // Load the next page when scrolled to the footer
                loading = true;
                MessageListRequest request = new MessageListRequest(page,10, (int) uid);
                presenter.getMessageList(request);
            }
        }
    };

    @Override
    public void onItemClick(View view, MessageResponse.Data data) {
        // These extra keys must match the ones MessageDetialActivity reads in onCreate.
        Intent intent = new Intent(this, MessageDetialActivity.class);
        intent.putExtra("messageid", data.getId());
        intent.putExtra("messageContent", data.getContent());
        intent.putExtra("messagetime", data.getFormatCreateTime());
        intent.putExtra("messagetitle", data.getTitle());
        startActivity(intent);
    }
}
