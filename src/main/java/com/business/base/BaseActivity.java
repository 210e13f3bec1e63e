/*
 * Base for the module's screens that fixes the start-up order in onCreate. The layout is set first
 * so initViews can find its views. initVariables runs before initViews and initData, so both can
 * use the parameters and presenter it sets.
 */
package com.business.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * 模块页面基类：onCreate 里先 setContentView(getLayoutId())，
 * 再依次调用 initVariables（取参数、建 presenter）、initViews（找控件、设监听）、initData（加载数据）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId runs before initVariables, so it must not depend on anything initVariables
        // assigns.
        setContentView(getLayoutId());
        initVariables();
        initViews();
        initData();
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化变量（Intent 参数、presenter 等）
     */
    public abstract void initVariables();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 加载数据
     */
    public abstract void initData();
}
