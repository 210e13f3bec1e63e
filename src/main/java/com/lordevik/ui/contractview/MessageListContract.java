/*
 * Loads messages: getMessageList takes a MessageListRequest, and the view receives the
 * MessageResponse through getMessagelist or the error through getMessageFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;

public interface MessageListContract {
    interface Presenter extends BasePresenter<MessageListContract.View> {
        void getMessageList(MessageListRequest request);
    }

    interface View extends BaseView {
        void getMessagelist(MessageResponse messageResponse);
        void getMessageFail(Throwable e);

    }

}
