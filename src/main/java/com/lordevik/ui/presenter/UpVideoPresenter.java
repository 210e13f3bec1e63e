/*
 * Uploads a video file as an OkHttp multipart part through UpVideoModule. It passes along the
 * principal id, creation time, duration, file size and time sign, and routes the module's callback
 * to showUpResult or upFail on the attached view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.UploadPclVedioResponse;
import com.lordevik.ui.contractview.UpVideoContract;
import com.lordevik.ui.modle.UpVideoModule;

import okhttp3.MultipartBody;

public class UpVideoPresenter implements UpVideoContract.Presenter, UpVideoModule.OnUpVideoListener {
    private UpVideoContract.View view;
    private UpVideoModule module;

    public UpVideoPresenter(UpVideoContract.View view) {
        this.view = view;
        module = new UpVideoModule();
    }

    @Override
    public void upVideo(MultipartBody.Part uploadFile, long principalId, long createTime, long duration, long filesize, String timesign) {
        // All six values go to the module unchanged and in the same order, followed by this
        // presenter as the listener.
        module.upVideo(uploadFile,principalId,createTime,duration,filesize,timesign,this);
    }

    @Override
    public void attachView(@NonNull UpVideoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void OnUpSuccess(UploadPclVedioResponse response) {
        if (view != null) view.showUpResult(response);
    }

    @Override
    public void OnUpFailure(Throwable throwable) {
        if (view != null) view.upFail(throwable);
    }
}
