/*
 * Hosts the business-management screen: a title bar with a back button and a hidden search icon,
 * over a fixed tab strip whose pages are BidingItemFragment lists. Each tab gets its own fragment
 * built from a type code, and the tab strip takes its labels from the titles given to the pager
 * adapter.
 */
package com.lordevik.notarization.biddingManagement.widget;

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
import com.topca.lordevik.R;
import com.lordevik.base.adapter.TabPagerAdapter;


/**
 * 车贷首页 (CarLoanHomeActivity) 的业务管理: 车贷公证列表按办理结果分页,
 * 每页是一个 BidingItemFragment (type "0" 为全部).
 */
public class BidingManagemenActivity extends SwipeBackActivity {
    @BindView(R.id.back)
    ImageView back_img;
    @BindView(R.id.search_img)
    ImageView search_img;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    @BindView(R.id.mian_content_vp)
    ViewPager viewPager;

    /**
     * bid_types and bid_titles are paired by index, so both arrays must keep the same length and
     * order. "0" is the unfiltered tab.
     */
    String[] bid_types = {"0", "1", "2", "3"};
    String[] bid_titles = {"全部", "待录制", "待提交", "已提交"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bidding_management_layout);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_id)).setText("业务管理");
        search_img.setVisibility(View.GONE);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < bid_types.length; i++) {
            adapter.addFragment(BidingItemFragment.newInstance(bid_types[i]), bid_titles[i]);
        }
        // A limit of 3 with four tabs keeps every page's view alive, so switching tabs does not
        // rebuild a list and fire its first load again.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
