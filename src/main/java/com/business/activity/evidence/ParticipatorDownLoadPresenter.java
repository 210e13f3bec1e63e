/*
 * Connects a DownLoadContrace.View to a DownLoadMoudle. participatorDownLoad starts a download on
 * the module with this presenter as its listener. The module reports to the OnDownloadf callbacks,
 * which pass the result on to the view only while one is attached.
 */
package com.business.activity.evidence;

import android.content.Context;
import android.support.annotation.NonNull;

import okhttp3.ResponseBody;

public class ParticipatorDownLoadPresenter implements DownLoadContrace.ParticipatorPresenter, DownLoadMoudle.OnDownloadfListener {
    private DownLoadContrace.View view;
    private DownLoadMoudle module;
    /**
     * Each presenter builds its own module and starts attached to the given view.
     */
    public ParticipatorDownLoadPresenter(DownLoadContrace.View view){
        this.view = view;
        module = new DownLoadMoudle();
    }


    @Override
    public void attachView(@NonNull DownLoadContrace.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // The download callbacks skip the view once it is detached.
        this.view = null;
    }

    @Override
    public void OnDownloadfSuccess(ResponseBody body) {
        if (view != null) {
            view.downLoadSuccess(body);
        }
    }

    @Override
    public void OnDownloadfFailure(Throwable throwable) {
        if (view != null) {
            view.downLoadFailure(throwable);
        }
    }

    @Override
    public void participatorDownLoad(Long id,String fileName, Context context) {
           // The module reports the result back to this presenter through OnDownloadfSuccess or
           // OnDownloadfFailure.
           module.participatorDownLoadFile(id,this);
    }


}
