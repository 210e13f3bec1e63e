/*
 * Sends a request to mark one message as read through MsgReadMoudle, with this presenter as the
 * listener. Successful responses go to the view while one is attached; detachView clears it so
 * later responses are dropped.
 */
package com.lordevik.message.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.message.contract.MsgReadContract;
import com.lordevik.ui.modle.MsgReadMoudle;

public class MsgReadPresenter implements MsgReadContract.Presenter,MsgReadMoudle.OnMsgReadListener{
    private MsgReadContract.View view;

    private MsgReadMoudle moudle;

    /**
     * The view is stored at construction, so setRead can be called straight away without
     * attachView.
     */
    public MsgReadPresenter(MsgReadContract.View view){
        this.view = view;
        this.moudle = new MsgReadMoudle();
    }
    @Override
    public void setRead(MsgReadRequest read) {
        moudle.setMsgRead(read, this);
    }

    @Override
    public void attachView(@NonNull MsgReadContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Guards against a response arriving after detachView.
        if (view != null) {
            view.showRead(response);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
