/*
 * Shows the registration agreement: it inflates a fixed layout and puts the agreement title string
 * into the TitleBar, with nothing else beyond the swipe-back base class.
 */
package com.lordevik.notarization.userRegister;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.business.view.swipeback.SwipeBackActivity;
import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

/**
 * 用户注册协议 (注册页的协议链接).
 */
public class RegisterStatementActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_statement_layout);
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(getString(R.string.register_statement_title));
    }
}
