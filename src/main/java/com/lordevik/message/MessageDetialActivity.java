/*
 * Shows one message passed in through Intent extras and reports it as read. onCreate styles the
 * status bar, binds the views, copies the id, title, time and content extras into fields and
 * displays them. It then builds a read request from the message id and the stored "uid" preference
 * and hands it to the presenter, whose reply comes back through showRead.
 */
package com.lordevik.message;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.message.contract.MsgReadContract;
import com.lordevik.message.presenter.MsgReadPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.topca.lordevik.R;

public class MessageDetialActivity extends AppCompatActivity implements MsgReadContract.View {
    @BindView(R.id.message_title)
    TextView message_title;

    @BindView(R.id.message_time)
    TextView message_time;

    @BindView(R.id.message_content)
    TextView message_content;

    @BindView(R.id.message_place)
    TextView message_place;

    MsgReadPresenter presenter;

    int messageid;
    String messagetitle;
    String messagetime;
    String messageContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws,
        // so this runs first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color)); // 間接將顏色一致
        }
        setContentView(R.layout.message_detial_layout);
        ButterKnife.bind(this);
        presenter = new MsgReadPresenter(this);
        // A missing "messageid" extra yields 0.
        messageid = getIntent().getIntExtra("messageid", 0);
        messagetitle = getIntent().getStringExtra("messagetitle");
        messagetime = getIntent().getStringExtra("messagetime");
        messageContent = getIntent().getStringExtra("messageContent");
        message_title.setText(messagetitle);
        message_time.setText(messagetime);
        message_content.setText(messageContent);
        // Integer.parseInt throws NumberFormatException if the stored uid is not a decimal
        // integer, which would abort onCreate.
        MsgReadRequest request = new MsgReadRequest(messageid, Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString()));
        presenter.setRead(request);
    }
    @Override
    public void showRead(BaseResponse response) {

    }
}
