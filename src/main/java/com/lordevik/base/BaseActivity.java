package com.lordevik.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 应用页面基类。子类在 onCreate 里自己 setContentView 和找控件。
 */
public class BaseActivity extends AppCompatActivity {
}
