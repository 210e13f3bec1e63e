/*
 * Shows the user's messages in a pull-to-refresh list that loads pages of 10 and opens a detail
 * screen on tap. Every resume calls onRefresh, which resets to page 1 and clears the list.
 * Scrolling to the last row while the footer is shown requests the current page. getMessagelist
 * appends each reply, advances the page only after a full page, and hides the footer when fewer
 * items arrive, which stops further scroll loads. isLoading stops the scroll listener from sending
 * a second request while one is pending.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.adapter.NoticeAdapter;
import com.lordevik.base.layoutManager.WrapContentLinearLayoutManager;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.ui.contractview.MessageListContract;
import com.lordevik.ui.presenter.MessageListPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends SwipeBackActivity implements MessageListContract.View, SwipeRefreshLayout.OnRefreshListener, NoticeAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.sr_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    NoticeAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * The next page to request, counted from 1; onRefresh resets it and a full reply of 10
     * advances it.
     */
    int page;
    MessageListPresenter presenter;
    /**
     * Holds every loaded message. Page 1 passes it to the adapter with setData; later pages append
     * to it and call notifyDataSetChanged.
     */
    List<MessageResponse.Data> datas=new ArrayList<>();
    long uid;
    /**
     * Set true before each request and cleared in both the success and the failure callback.
     */
    private boolean isLoading;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        ButterKnife.bind(this);
        init();
        presenter=new MessageListPresenter(this);
        // The uid is stored as a string; the empty default would make parseLong throw
        // NumberFormatException.
        uid=Long.parseLong(SharedPreferencesUtils.getParam(this,"uid","").toString());

    }
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
    private void init(){
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; the scroll listener enables it only while the first
        // attached row's top is at or below the top of the list.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter=new NoticeAdapter(this);
        manager=new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }
    @Override
    public void getMessagelist(MessageResponse messageResponse) {
        isLoading = false;
        adapter.isShowFooter(true);
        if (datas==null){
            datas=new ArrayList<>();
        }
        boolean ismore;
        // A reply of exactly 10 counts as possibly more. For 23 messages, pages 1 and 2 return 10
        // each and advance page, then page 3 returns 3 and sets no-more. With exactly 20, a third
        // request returns 0 items and ends paging.
        if (messageResponse.getData().size()<10){
            ismore=false;
        }else {
            ismore=true;
        }
        if (ismore){
            if (page==1){
                datas.addAll(messageResponse.getData());
                adapter.setData(datas);
            }else {
                datas.addAll(messageResponse.getData());
                adapter.isShowFooter(true);
                adapter.setNomore(false);
                adapter.notifyDataSetChanged();
            }
            // A short reply leaves page where it is and hides the footer, so only a refresh can
            // request again.
            page++;
        }else {
            adapter.isShowFooter(false);
            adapter.setNomore(true);
            if (page==1){
                datas.addAll(messageResponse.getData());
                adapter.setData(datas);
            }else {
                datas.addAll(messageResponse.getData());
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMessageFail(Throwable throwable) {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this, "数据获取失败，请检查网络链接", Toast.LENGTH_SHORT).show();
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Uses 0 when no child is attached, which keeps refresh enabled for an empty list.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Requests the next page only when scrolling stops on the last adapter position, the
            // footer is shown and no request is pending.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter.getItemCount()
                    && adapter.isShowFooter() && !isLoading) {
                isLoading = true;
                // The long uid is narrowed to int here, so a value outside int range would wrap.
                MessageListRequest request = new MessageListRequest(page, 10, (int) uid);
                presenter.getMessageList(request);

            }
        }

    };

    @Override
    public void onRefresh() {
        page=1;
        if (datas!=null){
            datas.clear();
        }
        adapter.notifyDataSetChanged();
        isLoading = true;
        MessageListRequest request = new MessageListRequest(page, 10, (int) uid);
        presenter.getMessageList(request);
    }

    @Override
    public void onItemClick(View v, MessageResponse.Data data) {
        Intent intent=new Intent(this,MessageDetialActivity.class);
        intent.putExtra("messageid",data.getId());
        intent.putExtra("messageContent",data.getContent());
        intent.putExtra("messagetime",data.getFormatCreateTime());
        intent.putExtra("messagetitle",data.getTitle());
        startActivity(intent);
    }
}
