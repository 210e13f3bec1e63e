/*
 * Pairs the message list view with its presenter: the presenter takes a page request, and the view
 * receives either the page or the failure.
 */
package com.lordevik.message.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;

public interface MessageListContract {
    interface View extends BaseView{
        void getMessagelist(MessageResponse response);
        void getMessageFail(Throwable throwable);
    }
    interface Presenter extends BasePresenter<View> {
       void getMessageList(MessageListRequest request);
    }
}
