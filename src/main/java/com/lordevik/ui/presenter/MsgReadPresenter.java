/*
 * Marks a message as read through MsgReadMoudle and shows the resulting BaseResponse on the
 * attached view via showRead. The presenter passes itself to the module as the listener.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.ui.contractview.MsgReadContract;
import com.lordevik.ui.modle.MsgReadMoudle;

public class MsgReadPresenter implements MsgReadContract.Presenter,MsgReadMoudle.OnMsgReadListener {
    private MsgReadContract.View view;
    private MsgReadMoudle moudle;

    public MsgReadPresenter(MsgReadContract.View view) {
        this.view = view;
        moudle = new MsgReadMoudle();
    }

    @Override
    public void setRead(MsgReadRequest read) {
        moudle.setMsgRead(read,this);
    }

    @Override
    public void attachView(@NonNull MsgReadContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }


    @Override
    public void onSuccess(BaseResponse response) {
        // Skipped once detachView has cleared the view, so a late response is discarded rather
        // than shown.
        if (view != null) view.showRead(response);
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
