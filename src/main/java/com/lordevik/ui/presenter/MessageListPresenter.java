/*
 * Fetches a message list through MessageListModule and relays the outcome to the attached view.
 * The presenter registers itself as the module's listener, so success goes to getMessagelist and
 * failure goes to getMessageFail.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.ui.contractview.MessageListContract;
import com.lordevik.ui.modle.MessageListModule;

public class MessageListPresenter implements MessageListContract.Presenter,MessageListModule.OnGetMessageListener {
    private MessageListContract.View view;
    private MessageListModule module;


    public MessageListPresenter(MessageListContract.View view) {
        this.view = view;
        // The module is created once per presenter and reused for every request.
        module = new MessageListModule();
    }

    @Override
    public void getMessageList(MessageListRequest request) {
        module.getMessageList(request,this);
    }

    @Override
    public void attachView(@NonNull MessageListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {

        // After this, getMessageSuccess and getMessageFail do nothing, because both guard on a
        // non-null view.
        view = null;
    }


    @Override
    public void getMessageSuccess(MessageResponse response) {
        if (view != null) view.getMessagelist(response);
    }

    @Override
    public void getMessageFail(Throwable throwable) {
        if (view != null) view.getMessageFail(throwable);
    }
}
