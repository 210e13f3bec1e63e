/*
 * Shows a titled screen for one business module, with four swipeable tabs. Each tab holds an
 * ItemBusinessFragment for the same module id but a different status and stage filter. onCreate
 * reads the module id and name from the launching intent, binds the views, sets the title, and
 * then calls init to build the pager. The two filter arrays are read index by index, so entry i of
 * each array feeds page i.
 */
package com.lordevik.notarization.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.view.TitleBar;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class ItemBusinessActivity extends SwipeBackActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.tab_ly)
    TabLayout tabLayout;
    @BindView(R.id.mian_content_vp)
    ViewPager viewPager;


    /**
     * Module id taken from the modelId intent extra. It is 0 when the extra is absent, and it is
     * passed unchanged to every page.
     */
    int moduleId;

    /**
     * Paired with evidence_cd_stage by index. Page 0 filters on neither value, pages 1 and 2
     * filter on status 1 and status 2, and page 3 filters on stage 3. When both strings of a pair
     * are empty, ItemBusinessFragment runs its all-rows query.
     */
    String[] evidence_cd_status = new String[]{"", "1", "2", ""};
    String[] evidence_cd_stage = new String[]{"", "", "", "3"};
    String modelName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_business_layout);
        ButterKnife.bind(this);
        moduleId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        // If the modelName extra is missing, the title starts with the text null before the
        // suffix.
        tb_title.setTitle(modelName + "管理");
        init();
    }

    private void init() {

        // With four pages, a limit of 3 keeps every page's fragment alive once it is created, so
        // moving between tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ItemBusinessFragment.newInstance(evidence_cd_status[0], evidence_cd_stage[0], moduleId), getResources().getString(R.string.all));
        adapter.addFragment(ItemBusinessFragment.newInstance(evidence_cd_status[1], evidence_cd_stage[1], moduleId), getResources().getString(R.string.to_be_recorded));
        adapter.addFragment(ItemBusinessFragment.newInstance(evidence_cd_status[2], evidence_cd_stage[2], moduleId), getResources().getString(R.string.to_be_accepted));
        adapter.addFragment(ItemBusinessFragment.newInstance(evidence_cd_status[3], evidence_cd_stage[3], moduleId), getResources().getString(R.string.has_accepted));


        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all)));
        tabLayout.addTab(tabLayout.newTab().setText("未完成"));
        tabLayout.addTab(tabLayout.newTab().setText("待出证"));
        tabLayout.addTab(tabLayout.newTab().setText("已出证"));


        viewPager.setAdapter(adapter);
        // setupWithViewPager removes the tabs added above and recreates them from the adapter's
        // getPageTitle values. The labels finally shown are therefore the resource strings passed
        // to addFragment.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Pager adapter over fragments that are all built up front. addFragment grows mFragments and
     * mFragmentTitles together, so index i of one list always matches index i of the other.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title){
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
            // The modulo keeps the index inside the titles list. Any position below getCount comes
            // back unchanged.
            return mFragmentTitles.get(position % mFragmentTitles.size());
        }
    }


}
