package com.lordevik.base.adapter;

import android.content.Context;

/**
 * 首页业务列表（appstyle 不是 ZJ 的模块，一行一个）：与 BusinessBAdapter 相同。
 */
public class MainCDBAdapter extends BusinessBAdapter {

    public MainCDBAdapter(Context context) {
        super(context);
    }
}
