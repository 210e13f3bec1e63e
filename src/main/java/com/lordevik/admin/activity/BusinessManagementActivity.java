package com.lordevik.admin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lordevik.notarization.home.ItemBusinessActivity;

/**
 * 管理员首页模块宫格 (多个 CD 模块) 的入口: 某个模块下的业务列表, 与单模块入口
 * ItemBusinessActivity 相同 (全部/未完成/待出证/已出证). 调用方传 customerModelId 与 modelName,
 * 这里转成 ItemBusinessActivity 读取的 modelId.
 */
public class BusinessManagementActivity extends ItemBusinessActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("modelId", getIntent().getIntExtra("customerModelId", 0));
        super.onCreate(savedInstanceState);
    }
}
