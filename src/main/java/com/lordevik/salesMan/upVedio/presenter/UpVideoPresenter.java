/*
 * Forwards upload requests from the view to an UpVideoModule and relays the module's callbacks to
 * whichever view is attached at that moment. attachView swaps the view and detachView clears it,
 * so a result arriving after detachView is dropped.
 */
package com.lordevik.salesMan.upVedio.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.UploadPclVedioResponse;
import com.lordevik.salesMan.upVedio.contract.UpVideoContract;
import com.lordevik.salesMan.upVedio.module.UpVideoModule;

import okhttp3.MultipartBody;

public class UpVideoPresenter implements UpVideoContract.Presenter,UpVideoModule.OnUpVideoListener{

    private UpVideoContract.View view;
    private UpVideoModule module;

    public UpVideoPresenter(UpVideoContract.View view)
    {
        this.view = view;
        this.module = new UpVideoModule();
    }

    @Override
    public void upVideo(MultipartBody.Part uploadFile,
                        long principalId,
                        long createTime,
                        long Duration,
                        long fileSize,
                        String mediaSn) {
        // Passing this as the listener routes the result back through OnUpSuccess or OnUpFailure
        // on the main thread.
        this.module.upVideo(uploadFile,
                principalId,
                createTime,
                Duration,
                fileSize,
                mediaSn,
                this);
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
        // The null check keeps a late result from reaching a detached view.
        if (view != null) view.showUpResult(response);
    }

    @Override
    public void OnUpFailure(Throwable t)
    {
        if (view != null) view.upFail(t);
    }
}
