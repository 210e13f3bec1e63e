package com.lordevik.notarization.personnelManagement.widget;

/**
 * 添加受托人成功: 返回人员管理 (管理员首页第 4 个 tab) 或继续添加.
 */
public class AddTrusteeSuccessActivity extends AddPersonSuccessActivity {

    public AddTrusteeSuccessActivity() {
        super("添加受托人成功", AddTrusteeActivity.class);
    }
}
