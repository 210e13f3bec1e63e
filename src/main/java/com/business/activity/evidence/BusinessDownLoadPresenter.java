/*
 * Starts a business file download through DownLoadMoudle and relays the ResponseBody or error to
 * the attached DownLoadContrace.View, dropping either once detachView has cleared the view.
 */
package com.business.activity.evidence;

import android.content.Context;
import android.support.annotation.NonNull;

import okhttp3.ResponseBody;

public class BusinessDownLoadPresenter implements  DownLoadContrace.BusinessPresenter,DownLoadMoudle.OnDownloadfListener {
    private DownLoadContrace.View view;
    private DownLoadMoudle module;

    public BusinessDownLoadPresenter(DownLoadContrace.View view) {
        this.view = view;
        this.module = new DownLoadMoudle();
    }

    @Override
    public void attachView(@NonNull DownLoadContrace.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnDownloadfSuccess(ResponseBody body) {
        if (view != null) view.downLoadSuccess(body);
    }

    @Override
    public void OnDownloadfFailure(Throwable error) {
        if (view != null) view.downLoadFailure(error);
    }

    @Override
    public void businessDownLoad(Long id, String fileName, Context context) {
        // The id goes to the module with this presenter as listener, so the outcome returns
        // through OnDownloadfSuccess or OnDownloadfFailure.
        module.businessDownLoadFile(id,this);
    }
}
