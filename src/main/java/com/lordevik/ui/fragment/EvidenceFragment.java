/*
 * Builds the evidence management screen as four tabs over a ViewPager, each an
 * EvidenceManagerFragment filtered by one status and stage pair. onCreate reads the starting tab
 * from the arguments and chooses labels and filters by the stored Appstyle, "ZJ" versus anything
 * else. onCreateView then binds the views and builds the pages. A connectivity broadcast receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.lordevik.ui.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.BaseFragment;
import com.lordevik.imp.OnHeadlineSelectedListener;
import com.lordevik.utils.NetBroadcastReceiver;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class EvidenceFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title_id)
    TextView title_id;
    @BindView(R.id.back)
    ImageView back_img;
    @BindView(R.id.search_img)
    ImageView search_img;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    @BindView(R.id.mian_content_vp)
    ViewPager viewPager;
    private String Appstyle;
    private int type;


    /**
     * Arrays at the same index describe one tab: label, status filter and stage filter. For CD,
     * tab 1 is "未完成" with status "1,2" and no stage; tab 3 is "已出证" with stage "3" and no status.
     */
    String[] evidence_cd = {"全部","未完成","待出证","已出证"};
    String[] evidence_zj = {"全部","待上传", "已存证", "已出证"};
    String[] evidence_cd_status= {"","1,2","",""};
    String[] evidence_cd_stage= {"","","2","3"};
    String[] evidence_zj_status= {"","2","",""};
    String[] evidence_zj_stage= {"","","2","3"};
    /**
     * Placeholders that onCreate replaces with either the CD or the ZJ set.
     */
    String[] evidence_stage= new String[4];
    String[] evidence_status= new String[4];
    String[] evidence = new String[4];
    NetBroadcastReceiver myReceiver;

    /**
     * The starting tab index travels in the arguments; init selects it directly, so it must be 0
     * to 3.
     */
    public static EvidenceFragment newInstance(int types) {
        EvidenceFragment newFragment = new EvidenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", types);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    OnHeadlineSelectedListener mCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, type keeps its default of 0, the first tab.
        if (args != null) {
            type = args.getInt("type");
        }
        Appstyle = (String) SharedPreferencesUtils.getParam(getActivity(), "Appstyle", "");
        // Any Appstyle other than "ZJ", including an empty one, gets the CD labels and filters.
        if ("ZJ".equals(Appstyle)) {
            evidence = evidence_zj;
            evidence_stage = evidence_zj_stage;
            evidence_status = evidence_zj_status;
        }else{
            evidence= evidence_cd;
            evidence_stage = evidence_cd_stage;
            evidence_status = evidence_cd_status;
        }
        // The receiver is registered on the host activity here and removed in onDestroy using the
        // same instance held in myReceiver.
        registerReceiver();
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NetBroadcastReceiver();
        getActivity().registerReceiver(myReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bidding_management_layout, container, false);
        // Views must be bound before init, which uses them.
        ButterKnife.bind(this, view);
        initWidget();
        init();
        return view;
    }

    private void init() {
        title_id.setText("证据管理");
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still created.
        viewPager.setOffscreenPageLimit(0);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Four pages, matching the four entries of each array.
        for (int i = 0; i < 4; i++) {
            adapter.addFragment(EvidenceManagerFragment.newInstance(evidence_status[i],evidence_stage[i]), evidence[i]);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < 4; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(evidence[i]));
        }
        viewPager.setAdapter(adapter);
        // Links tabs and pages so swiping and tapping stay in step; the tab labels come from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Opens the requested tab; getTabAt returns null for an index outside 0 to 3.
        viewPager.setCurrentItem(type);
        tabLayout.getTabAt(type).select();
    }

    private void initWidget() {
    }

    /** Opens the tab of this type now if the tabs are built, else once they are. */
    public void setType(int type) {
        this.type = type;
        if (viewPager != null) viewPager.setCurrentItem(type);
    }


    /**
     * Keeps pages and titles in two parallel lists that addFragment fills in the same order.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the title list.
            return mFragmentTitles.get(position % mFragmentTitles.size());
        }
    }

    @Override
    public void onClick(View v) {
    }

    //终止广播接收器
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in onCreate; this needs the activity to still be attached.
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        getActivity().unregisterReceiver(myReceiver);
    }

}
