/*
 * Connects the message list view to MessageListModule. Requests go straight to the module with
 * this presenter as listener, and results are passed back to the view. After detachView the view
 * is null, and results that arrive later are dropped.
 */
package com.lordevik.message.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.message.contract.MessageListContract;
import com.lordevik.message.module.MessageListModule;

public class MessageListPresenter implements MessageListContract.Presenter, MessageListModule.OnGetMessageListener{
    private MessageListContract.View view;
    private MessageListModule module;

    /**
     * The view is stored here, so attachView is not needed before the first request.
     */
    public MessageListPresenter(MessageListContract.View view) {
        this.view = view;
        this.module = new MessageListModule();
    }
    @Override
    public void getMessageList(MessageListRequest request) {
        module.getMessageList(request, this);
    }

    @Override
    public void attachView(@NonNull MessageListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getMessageSuccess(MessageResponse response) {
        // The null check keeps a response arriving after detachView from reaching a destroyed
        // view.
        if (view != null) view.getMessagelist(response);
    }

    @Override
    public void getMessageFail(Throwable throwable) {
        if (view != null) view.getMessageFail(throwable);
    }
}
