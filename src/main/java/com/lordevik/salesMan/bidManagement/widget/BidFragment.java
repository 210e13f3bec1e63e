/*
 * Hosts the bid management screen as a fragment. It inflates the shared bidding layout, hides the
 * back and search icons, and fills a ViewPager with one BidItemFragment per result code. Codes and
 * titles are paired by index, and the tabs are built from the pager after the adapter is set.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topca.lordevik.R;
import com.lordevik.base.adapter.TabPagerAdapter;


/**
 * 标的管理 (车贷公证): 按办理结果分页, 每页是一个 BidItemFragment (type "0" 为全部).
 */
public class BidFragment extends Fragment {
    @BindView(R.id.back)
    ImageView back_img;
    @BindView(R.id.search_img)
    ImageView search_img;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    @BindView(R.id.mian_content_vp)
    ViewPager viewPager;

    /**
     * 与标题同下标的 resultCode 筛选: 全部 0, 待录制 1, 待提交 2, 已提交 3.
     */
    String[] bid_types = {"0", "1", "2", "3"};
    /**
     * Must match bid_types in length and order: the loop indexes both arrays with the same i, so a
     * shorter title array throws.
     */
    String[] bid_titles = {"全部", "待录制", "待提交", "已提交"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bidding_management_layout, container, false);
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.title_id)).setText("标的管理");
        back_img.setVisibility(View.GONE);
        search_img.setVisibility(View.GONE);
        // The child fragment manager is used because the pages live inside this fragment and
        // should follow its lifecycle.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < bid_types.length; i++) {
            adapter.addFragment(BidItemFragment.newInstance(bid_types[i]), bid_titles[i]);
        }
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
