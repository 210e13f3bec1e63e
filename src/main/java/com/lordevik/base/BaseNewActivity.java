/*
 * Fixes the setup order for its subclasses. onCreate sets the layout from getLayoutId and binds
 * the subclass's annotated views. It then calls initVariables, initViews and initData once each,
 * in that order.
 */
package com.lordevik.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 页面基类：onCreate 里 setContentView(getLayoutId()) 后用 ButterKnife 绑定控件（子类的 @BindView 字段），
 * 再依次调用 initVariables、initViews、initData。
 */
public abstract class BaseNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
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
