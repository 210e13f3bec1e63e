/*
 * Lists department staff page by page from the personnel presenter, with pull-to-refresh and
 * load-more on scroll. onRefresh resets to page 1 and sends a request. The scroll listener
 * requests the next page once the list is idle with its last item visible. Both paths get their
 * answer through showList or showFail, which clear the isLoading flag that keeps requests from
 * overlapping. Managers query by their stored department name, and others use the shorter request
 * form.
 */
package com.lordevik.salesMan.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.lordevik.utils.ErrorUtils;
import com.business.R;

import java.util.ArrayList;

/**
 * 部门人员列表
 */

public class DepPersonListActivity extends AppCompatActivity implements View.OnClickListener, DepartPersonAdapter.OnDepItemClickListener, PersonnalManagementContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.topca.lordevik.R.id.rv_list)
    RecyclerView mrecyclerView;
    @BindView(R.id.add)
    ImageView im_add;
    @BindView(com.topca.lordevik.R.id.back)
    ImageView im_back;
    @BindView(com.topca.lordevik.R.id.swipe_r_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * page is the next page to request and starts at 1. size is passed in every request, and
     * showList treats any page shorter than size as the last one.
     */
    private int page = 1;
    private int size = 10;
    private DepartPersonAdapter adapter;
    private LinearLayoutManager manager;
    private String deptName;
    private boolean isManager;
    private long uid;
    private ArrayList<PersonnalListResponse.Data> datas = new ArrayList<>();
    PersonnalManagementPersenter persenter;
    private PersonnalListRequest request;
    /**
     * Set before each request and cleared in showList and showFail, so the scroll listener cannot
     * send a second request for the same page while one is pending.
     */
    private boolean isLoading;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.topca.lordevik.R.layout.depperson_list_layout);
        ButterKnife.bind(this);
        //设置下拉颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //设置下拉回调
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh gesture stays off until the scroll listener sees the list at its top.
        swipeRefreshLayout.setEnabled(false);//初始不让其刷新
        mrecyclerView.setHasFixedSize(true);
        mrecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mrecyclerView.addOnScrollListener(mOnScrollListener);
        manager = new LinearLayoutManager(this);
        adapter = new DepartPersonAdapter(this);
        adapter.setDepItemClickListener(this);
        mrecyclerView.setLayoutManager(manager);
        mrecyclerView.setAdapter(adapter);
        // uid must already be stored as a number; with the empty default, parseLong throws
        // NumberFormatException and onCreate fails.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        persenter = new PersonnalManagementPersenter(this);
        im_add.setOnClickListener(this);
        im_back.setOnClickListener(this);
        isManager= (boolean) SharedPreferencesUtils.getParam(this,"isManager",false);
        deptName= (String) com.lordevik.utils.SharedPreferencesUtils.getParam(this,"deptName","");
        // Runs last because it needs isManager, deptName and uid read above. Called directly like
        // this, it loads page 1 without showing the refresh spinner.
        onRefresh();//加载数据
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add:
                Intent intent=new Intent(this, AddSalesManActivity.class);
                startActivity(intent);
                break;
            case com.topca.lordevik.R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(PersonnalListResponse.Data data) {
        Intent intent = new Intent(this, EditorialStaffActivity.class);
        intent.putExtra("bmid",data.getBmid());
        startActivity(intent);
    }


    /**
     * Created along with the activity, but it only uses manager and adapter once scrolling starts,
     * after onCreate has set them.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener(){
        private int lastVsisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { // 滑动事件
            super.onScrolled(recyclerView, dx, dy);
            // The first child's top is at or above zero only when the list sits at its start, and
            // an empty list counts as at the top, so refresh is enabled only there.
            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem=manager.findLastVisibleItemPosition();//获取最后可见的Item的下标

        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//状态改变，空闲状态
            super.onScrollStateChanged(recyclerView, newState);
            // Fetches the next page when scrolling stops and the last adapter item is visible. For
            // example, with 10 rows plus one more item the count is 11, which matches a last
            // visible index of 10. adapter.isFooter() must also hold, and no request may be
            // pending.
            if(newState==RecyclerView.SCROLL_STATE_IDLE&&lastVsisibleItem+1==adapter.getItemCount()&&adapter.isFooter()&&!isLoading){
                isLoading=true;
                if (isManager){
                    // page already holds the next page number here, because showList advanced it
                    // after the previous full page.
                    request=new PersonnalListRequest(DepPersonListActivity.this.deptName,"",page,size,uid);
                    persenter.getPersonnalList(request);
                }else {
                    request=new PersonnalListRequest("",page,size,uid);
                    persenter.getPersonnalList(request);
                }
            }
        }
    };

    @Override
    public void onRefresh() {
            // Resetting page and clearing the rows first means the answer to this request is
            // handled as page 1 and replaces the old list.
            page=1;
            if (datas!=null){
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            isLoading=true;
            if (isManager){
                request=new PersonnalListRequest(deptName,"",page,size,uid);
                persenter.getPersonnalList(request);
            }else {
                request=new PersonnalListRequest("",page,size,uid);
                persenter.getPersonnalList(request);
            }
    }

    @Override
    public void showList(PersonnalListResponse personnalListResponse) {
        isLoading = false;
        if (datas==null){
            datas=new ArrayList<>();
        }
        boolean ismore=true;
        // A page shorter than size ends paging. With size 10, a reply of 10 rows keeps the footer
        // and moves page from 1 to 2. A reply of 4 rows hides the footer, marks no more and leaves
        // page unchanged.
        if(personnalListResponse.getDatas().size()<size){
            ismore=false;
        }
        if(ismore){
            adapter.isShowFooter(true);
            // On page 1 the list is handed to the adapter through setData; later pages append to
            // the same list and only notify.
            if(page==1){
                datas.addAll(personnalListResponse.getDatas());
                adapter.setData(datas);
            }else {
                adapter.setNomore(false);
                datas.addAll(personnalListResponse.getDatas());
                adapter.notifyDataSetChanged();
            }
            page++;
        }else {
            if(page==1){
                // An empty first page puts the adapter into its no-data state instead of showing
                // the no-more footer.
                if(personnalListResponse.getDatas().size()==0){
                    adapter.setmNoData(true);
                }else {
                    adapter.isShowFooter(false);
                    adapter.setNomore(true);
                }
                datas.addAll(personnalListResponse.getDatas());
                adapter.setData(datas);
            }else {
                adapter.isShowFooter(false);
                adapter.setNomore(true);
                datas.addAll(personnalListResponse.getDatas());
                adapter.notifyDataSetChanged();
            }
        }
        // Stops the spinner whether the page was full, short or empty.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFail(Throwable throwable) {
        // Clearing isLoading lets a later scroll or refresh retry. page is unchanged, so the same
        // page is requested again.
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }
}
