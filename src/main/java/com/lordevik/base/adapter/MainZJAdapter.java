/*
 * Adds nothing to BusinessAdapter: its only constructor passes the context up.
 */
package com.lordevik.base.adapter;

import android.content.Context;

/**
 * 首页取证模块（appstyle ZJ）宫格：与管理员首页的模块宫格 BusinessAdapter 相同。
 */
public class MainZJAdapter extends BusinessAdapter {

    public MainZJAdapter(Context context) {
        super(context);
    }
}
