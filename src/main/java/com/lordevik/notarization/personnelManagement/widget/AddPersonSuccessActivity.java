/*
 * Shows a success message after a person is added and routes the user onward. The continue button
 * reopens the add page given by the subclass, and the back button opens MainActivity with index 3.
 * Both routes set CLEAR_TOP and then close this screen.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.business.view.swipeback.SwipeBackActivity;
import com.lordevik.ui.acticity.MainActivity;
import com.topca.lordevik.R;

/**
 * 添加人员成功: 返回人员管理 (管理员首页第 4 个 tab) 或继续添加 (子类给出提示语和添加页).
 */
abstract class AddPersonSuccessActivity extends SwipeBackActivity implements View.OnClickListener {

    private final String message;
    private final Class<?> addActivity;

    /**
     * Subclasses pass the text and add page from their own no-argument constructors, because the
     * system creates activities without arguments.
     */
    AddPersonSuccessActivity(String message, Class<?> addActivity) {
        this.message = message;
        this.addActivity = addActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_success_layout);
        ((TextView) findViewById(R.id.tv_success_msg)).setText(message);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.continue_add_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.continue_add_btn) {
            // 清掉已填写的添加页, 打开一个新的
            intent = new Intent(this, addActivity);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("index", 3);
        }
        // CLEAR_TOP finishes any activities above an existing instance of the target, so returning
        // does not leave old pages on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
