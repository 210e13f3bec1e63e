/*
 * Shows one message's title, time and content from the intent extras, and when it opens it reports
 * that message as read for the stored user through MsgReadPresenter.
 */
package com.lordevik.ui.acticity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.ui.contractview.MsgReadContract;
import com.lordevik.ui.presenter.MsgReadPresenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class MessageDetialActivity extends SwipeBackActivity implements MsgReadContract.View {
    @BindView(R.id.message_title)
    TextView message_title;
    @BindView(R.id.message_time)
    TextView message_time;
    @BindView(R.id.message_place)
    TextView message_place;
    @BindView(R.id.message_content)
    TextView message_content;
    int messageid;
    String messagetitle;
    String messagetime;
    String messageContent;
    MsgReadPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detial_layout);
        ButterKnife.bind(this);
        presenter=new MsgReadPresenter(this);
        // messageid defaults to 0 when the extra is missing, and that 0 is then sent in the read
        // request.
        messageid=getIntent().getIntExtra("messageid",0);
        messagetitle=getIntent().getStringExtra("messagetitle");
        messagetime=getIntent().getStringExtra("messagetime");
        messageContent=getIntent().getStringExtra("messageContent");
        message_title.setText(messagetitle);
        message_time.setText(messagetime);
        message_content.setText(messageContent);
        // The uid is stored as a string; if it is absent, the empty default makes Integer.parseInt
        // throw NumberFormatException, so onCreate fails.
        MsgReadRequest readRequest=new MsgReadRequest(messageid, Integer.parseInt(SharedPreferencesUtils.getParam(this,"uid","").toString()));
        presenter.setRead(readRequest);
    }

    @Override
    public void showRead(BaseResponse baseResponse) {

    }
}
