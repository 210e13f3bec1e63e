package com.lordevik.base;

import android.support.v4.app.Fragment;

/**
 * 首页各个标签页 Fragment 的基类（v4 Fragment，放在 ViewPager 里）。
 * 子类自己在 setUserVisibleHint / onResume 里决定何时加载。
 */
public class LazyLoadFragment extends Fragment {
}
