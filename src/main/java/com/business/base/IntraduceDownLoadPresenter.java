package com.business.base;

import android.support.annotation.NonNull;

import com.business.base.baseModule.IntroduceDownLoadMoudle;

import okhttp3.ResponseBody;

/**
 * Passes a download URL to IntroduceDownLoadMoudle with this presenter as listener, then forwards
 * the returned body or error to the attached view. While no view is attached, results are dropped.
 */
public class IntraduceDownLoadPresenter implements IntroduceDownloadContrace.IntroducePresenter, IntroduceDownLoadMoudle.OnIntroduceDownloadfListener {
    private IntroduceDownloadContrace.View view;
    private IntroduceDownLoadMoudle module;
    public IntraduceDownLoadPresenter(IntroduceDownloadContrace.View view)
    {
        this.view=view;
        module=new IntroduceDownLoadMoudle();
    }
    @Override
    public void IntroduceDownLoad(String url) {
        module.IntroduceDownLoadFile(url,this);
    }

    @Override
    public void attachView(@NonNull IntroduceDownloadContrace.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnIntroduceDownloadfSuccess(ResponseBody responseBody) {
        // The raw body is handed on unread, so the view is responsible for reading and closing it.
        if (view != null) {
            view.downLoadSuccess(responseBody);
        }
    }

    @Override
    public void OnIntroduceDownloadfFailure(Throwable e) {
        if (view != null) {
            view.downLoadFailure(e);
        }
    }
}
