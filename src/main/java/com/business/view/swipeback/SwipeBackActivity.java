package com.business.view.swipeback;

import android.support.v7.app.AppCompatActivity;

/**
 * 模块里多数页面的基类。子类自己 setContentView，只用到 AppCompatActivity 的能力
 * （supportRequestWindowFeature、getSupportFragmentManager 等）。
 */
public class SwipeBackActivity extends AppCompatActivity {
}
