package com.lordevik.notarization.personnelManagement.widget;

/**
 * 添加工作人员成功: 返回人员管理 (管理员首页第 4 个 tab) 或继续添加.
 */
public class AddSalesManSuccessActivity extends AddPersonSuccessActivity {

    public AddSalesManSuccessActivity() {
        super("添加工作人员成功", AddSalesManActivity.class);
    }
}
