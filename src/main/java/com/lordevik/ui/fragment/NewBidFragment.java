package com.lordevik.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.BaseFragment;
import com.topca.lordevik.R;
import com.lordevik.base.adapter.TabPagerAdapter;


/**
 * 申办管理 (两个首页的第三个 tab): 按申办状态分页, 每页是一个 BidItemFragment.
 * 绑定字段为 public: notarization.newbiddingManager.NewBidFragment 继承本类并有自己的 ViewBinding.
 */
public class NewBidFragment extends BaseFragment {
    @BindView(R.id.back)
    public ImageView back_img;
    @BindView(R.id.title_id)
    public TextView title_id;
    @BindView(R.id.search_img)
    public ImageView search_img;
    @BindView(R.id.tab_ly)
    public TabLayout tabLayout;
    @BindView(R.id.mian_content_vp)
    public ViewPager viewPager;

    /**
     * 与标题同下标的状态筛选: 全部, 待受理 5, 已受理 7, 出证 8 (申办阶段 stage 固定为 3).
     */
    String[] bid_status = {"", "5", "7", "8"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bidding_management_layout, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        title_id.setText("申办管理");
        back_img.setVisibility(View.GONE);
        search_img.setVisibility(View.GONE);
        String[] titles = {getString(R.string.all), getString(R.string.to_be_accepted),
                getString(R.string.has_accepted), "出证"};
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < bid_status.length; i++) {
            adapter.addFragment(BidItemFragment.newInstance(bid_status[i]), titles[i]);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
