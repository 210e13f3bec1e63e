/*
 * Builds a tabbed bid list screen. After the layout is inflated and bound, it sets the page title,
 * hides the search icon and lets the back icon close the activity. It then fills a ViewPager with
 * one BidItemFragment per status code. Status codes and tab titles are paired by array index, and
 * TabLayout builds its tabs from the pager once the adapter is set.
 */
package com.lordevik.notarization.newbiddingManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.view.swipeback.SwipeBackActivity;
import com.lordevik.ui.fragment.BidItemFragment;
import com.topca.lordevik.R;
import com.lordevik.base.adapter.TabPagerAdapter;


/**
 * 业务管理列表 (BusinessFragment / BusinessManagerListActivity) 点某个模块后的申办管理:
 * 按申办状态分页 (全部 / 待受理 5 / 已受理 7 / 出证 8), 每页是一个 BidItemFragment.
 * 调用方传字符串 extra "modelId"; 申办列表页按用户取数, 不再按模块过滤.
 */
public class NewBiddingActivity extends SwipeBackActivity {
    @BindView(R.id.back)
    ImageView back_img;
    @BindView(R.id.search_img)
    ImageView search_img;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    @BindView(R.id.mian_content_vp)
    ViewPager viewPager;

    /**
     * Order must match the titles array: index 0 passes the empty string under the "all" title,
     * and index 3 passes "8" under the last title.
     */
    String[] bid_status = {"", "5", "7", "8"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bidding_management_layout);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout; before it they are null.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_id)).setText("申办管理");
        search_img.setVisibility(View.GONE);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String[] titles = {getString(R.string.all), getString(R.string.to_be_accepted),
                getString(R.string.has_accepted), "出证"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < bid_status.length; i++) {
            adapter.addFragment(BidItemFragment.newInstance(bid_status[i]), titles[i]);
        }
        // With four pages, a limit of 3 keeps every created tab alive while swiping instead of
        // rebuilding its list.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
