/*
 * Feeds a pager the given fragments in list order, returning the stored instance for each
 * position. The list is kept as passed, so the page count follows its current size.
 */
package com.lordevik.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordevik.base.BaseFragment;

import java.util.List;

/**
 * 主页底部标签对应的页面：按列表顺序一页一个 Fragment。
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
