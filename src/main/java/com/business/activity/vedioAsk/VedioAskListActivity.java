/*
 * Shows a paged list of inquiry persons and starts a video call with the one tapped. initViews
 * loads page one through InquiryPersonListPresenter, whose callbacks showInquiryPersonList and
 * showInquiryPersonListFail fill the adapter or show a toast; scrolling to the footer requests the
 * next page of ten. Starting a call registers this screen with AVChatActivity, so call status and
 * recorded file paths come back here, and the file paths are forwarded to the static BRInteraction
 * listener.
 */
package com.business.activity.vedioAsk;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.authentication.mypush.NimMain;
import com.authentication.mypush.imp.setCallStatus;
import com.authentication.mypush.main.AVChatActivity;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.base.BaseActivity;
import com.business.base.SeverConfig;
import com.business.base.adapter.VedioAskerAdapter;
import com.lordevik.base.layoutManager.WrapContentLinearLayoutManager;
import com.business.base.request.InquiryPersonListRequest;
import com.business.base.response.InquiryPerson;
import com.business.base.response.InquiryPersonListResponse;
import com.business.inter_face.BRInteraction;
import com.business.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;

public class VedioAskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        VedioAskerAdapter.OnInquiryPersonItemClickListener, InquiryPersonListContract.View, setCallStatus {


    private long uid;
    private VedioAskerAdapter adapter;
    private LinearLayoutManager manager;
    private SVProgressHUD mSvProgressHUD;
    private InquiryPersonListPresenter personListPresenter;
    private ArrayList<InquiryPerson> datas =new ArrayList<>();
     private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request; starts at 1, is reset by onRefresh and advances only after a full page
     * of ten arrives.
     */
    private int page=1;
    /**
     * Set while a next-page request is in flight so repeated idle scroll events do not request the
     * same page twice; cleared on both success and failure.
     */
    private boolean loadingMore;
    private long modelId;
    private String sponsor;
    private String askerJson;
    private String toolConfig;
    /**
     * Static, so one listener set through setBRInteractionListener serves every instance; it must
     * be set before a call reports its files, since setCallBackFilename calls it directly.
     */
    private static BRInteraction brInteraction1;
    private boolean close;
    private String evidenceType;
    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteraction1=brInteraction;
    }
    @Override
    public int getLayoutId() {
        return R.layout.vedio_ask_list_layout;
    }

    @Override
    public void initVariables() {
        personListPresenter=new InquiryPersonListPresenter(this);
        uid=Long.parseLong(SharedPreferencesUtils.getParam(this,"uid","").toString());
        mSvProgressHUD = new SVProgressHUD(this);
        askerJson=getIntent().getStringExtra("askerJson");
        modelId=getIntent().getLongExtra("modelId",0);
        sponsor=getIntent().getStringExtra("sponsor");
        toolConfig=getIntent().getStringExtra("toolConfig");
        // close decides whether a hang-up finishes this screen; type is passed to the call as the
        // evidence type.
        close=getIntent().getBooleanExtra("close",false);
        evidenceType=getIntent().getStringExtra("type");
    }

    @Override
    public void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_r_ly);
        recyclerView=(RecyclerView)findViewById(R.id.recycle_v);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,android.R.color.holo_red_light,android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        manager=new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        adapter=new VedioAskerAdapter(this);
        adapter.setInquiryPersonItemClickListener(this);
        mSvProgressHUD=new SVProgressHUD(this);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(mOnScrollListener);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Pull-to-refresh starts disabled; the scroll listener enables it once the list is at its
        // top.
        swipeRefreshLayout.setEnabled(false);

        onRefresh();
    }

    @Override
    public void initData() {
    }

    //滚动监听
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The first visible child's top is 0 or more only when the list is scrolled to its
            // very top or has no children, so pull-to-refresh is enabled only there.
            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads more only when scrolling stops with the last adapter position visible, the
            // adapter reports a footer and no load is pending. Example: after page 1 returns 10
            // rows the footer shows and page becomes 2, so stopping on the footer requests page 2.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVsisibleItem + 1 == adapter.getItemCount()
                    && adapter.isFooter() && !loadingMore){
                loadingMore=true;
                InquiryPersonListRequest request =new InquiryPersonListRequest("COMPANY",uid,"FREE",page,10,modelId,sponsor);
                personListPresenter.getInquiryPersonList(request);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Resets paging and clears the rows already shown so page one replaces them rather than
        // appending.
        page=1;
        if(datas!=null){
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        mSvProgressHUD.showWithStatus("获取询问员...");
        InquiryPersonListRequest request =new InquiryPersonListRequest("COMPANY",uid,"FREE",page,10,modelId,sponsor);
        personListPresenter.getInquiryPersonList(request);
    }

    @Override
    public void onItemClick(InquiryPerson data) {
        // Registers this screen for call status and file callbacks before the call starts, so
        // setcallStatus and setCallBackFilename reach it.
        AVChatActivity.setCallStatusInteraction(this);
        NimMain.startAudioVideoCall(AVChatType.VIDEO, data.getAccid(), this,askerJson,data.getSponsorName(),toolConfig, SeverConfig.Accout,evidenceType);
     }

    @Override
    public void showInquiryPersonList(InquiryPersonListResponse response) {
        // Clears the in-flight flag first so the next scroll can request again.
        loadingMore=false;
        if(mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        if(datas==null){
            datas=new ArrayList<>();
        }
        boolean ismore;
        // A page with fewer than ten rows is treated as the last one; exactly ten means more may
        // follow, so if the final page has exactly ten rows, the next request returns fewer,
        // possibly none, and hides the footer.
        if(response.getData().size()<10){
            ismore=false;
        }else {
            ismore=true;
        }
        if (ismore){
            adapter.isShowFooter(true);
            // Page one hands the list to the adapter through setData; later pages append to datas
            // and only notify.
            if (page == 1) {
                datas.addAll(response.getData());
                adapter.setData(datas);
            }else {
                adapter.setNomore(false);
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }
            page++;
        } else {
            if (page == 1) {
                // An empty first page shows the no-data state instead of the no-more footer.
                if (response.getData().size() == 0) {
                    adapter.setmNoData(true);
                } else {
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
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showInquiryPersonListFail(Throwable throwable) {
        loadingMore=false;
        if(mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
        // ErrorUtils turns the throwable into the toast text; rows and page number stay as they
        // were, so the next scroll to the footer asks for the same page again.
        Toast.makeText(this, ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setcallStatus(int callStatus) {
        // The screen finishes only when the call was hung up after it connected and the caller
        // passed "close" as true.
        if (callStatus == AVChatActivity.CALL_STATUS_HANGUP && close) {
            finish();
        }
    }

    @Override
    public void setCallBackFilename(String videoPath, String evideiceType) {
        // Clears AVChatActivity's static hang-up flag before forwarding the recorded video path
        // and evidence type to the static listener.
        AVChatActivity.isHangUp=false;
        brInteraction1.setFilename(videoPath,evideiceType);
    }

    @Override
    public void setCallBackFilename(String videoPath, String zipPath, String evidenceType) {
        AVChatActivity.isHangUp=false;
        // The shared listener takes the zip path first and the video path second, the reverse of
        // this callback's parameter order.
        brInteraction1.setFilename(zipPath,videoPath,evidenceType);
    }
}
