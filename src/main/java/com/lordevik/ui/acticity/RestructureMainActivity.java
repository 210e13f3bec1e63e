/*
 * Hosts the main screen: four tab fragments in a NoScrollViewPager tied to a BottomBarLayout.
 * onCreate first records login preferences and builds the fragment list in initData. initListener
 * then wires the adapter, the starting tab and the bar, so initData must run first.
 * onActivityResult hands a captured video to the fragment at position 0, which depends on the list
 * order.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lordevik.BaseApplication;
import com.lordevik.base.BaseActivity;
import com.lordevik.base.BaseFragment;
import com.lordevik.base.adapter.MainTabAdapter;
import com.lordevik.ui.fragment.EvidenceFragment;
import com.lordevik.ui.fragment.MineFragment;
import com.lordevik.ui.fragment.NewBidFragment;
import com.lordevik.ui.fragment.RestructureHomeFragment;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.view.NoScrollViewPager;
import com.business.tmoudle.utils.FileUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class RestructureMainActivity extends BaseActivity {

    private NoScrollViewPager mVpContent;
    private BottomBarLayout mBottomBarLayout;

    private List<BaseFragment> mFragments;
    private MainTabAdapter mTabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restructure_layout);
        initData();
        initListener();
    }

    public void initData() {
        // Both flags are written as true each time this screen is created, before any tab loads.
        SharedPreferencesUtils.setParam(this,"autoLogin",true);
        SharedPreferencesUtils.setParam(this,"beforeLogout",true);
        // This reads through com.business SharedPreferencesUtils, not the lordevik one used
        // above. Any non-empty "index" sets the app-wide refresh flag.
        String index = com.lordevik.utils.SharedPreferencesUtils.getParam(this,"index", "").toString();
        // The stored value is turned into text first, so any saved value other than an empty
        // string sets the flag. This code only ever sets it to true.
        if(!index.equals("")){
            BaseApplication.isNeedRefresh=true;
        }
        mVpContent = (NoScrollViewPager) findViewById(R.id.vp_content);
        mBottomBarLayout = (BottomBarLayout) findViewById(R.id.bottom_bar);

        // Positions here are tab positions 0 to 3. onActivityResult casts position 0 to
        // RestructureHomeFragment, so the home tab must stay first.
        mFragments = new ArrayList<>(4);
        mFragments.add(new RestructureHomeFragment());
        mFragments.add(new EvidenceFragment());
        mFragments.add(new NewBidFragment());
        mFragments.add(new MineFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a null result intent, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the home's video capture (HomeSkipActivityUtils.skipActivity), started
        // from this activity. The video goes on to be fixed as the home's photo and recording do.
        if (requestCode == 3 && data != null) {
            ((RestructureHomeFragment) mFragments.get(0)).setFilename(FileUtils.writeVideo(data, this), "LX");
        }
    }

    /**
     * Relies on mFragments and mVpContent, which initData sets.
     */
    public void initListener() {
        mTabAdapter = new MainTabAdapter(mFragments,getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        // A limit equal to the page count of 4 keeps every tab's fragment alive instead of
        // destroying the off-screen ones.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        // The screens that lead back here name the tab to show in the int extra "index".
        mVpContent.setCurrentItem(getIntent().getIntExtra("index", 0));

        // Links the bar and the pager, so a tap changes the page and a page change updates the
        // bar.
        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int i) {
                // Selecting tab 2 or 3 resets the home item's selected icon to
                // ic_tab_bar_home_sel. Selecting tab 0 or 1 changes nothing here.
                if (i!=0 && i!=1){
                    mBottomBarLayout.getBottomItem(0).setIconSelectedResourceId(R.mipmap.ic_tab_bar_home_sel);
                }else{
                    if(mBottomBarLayout.getCurrentItem() == i&&i==0 ){

                    }
                }
            }
        });
    }

}
