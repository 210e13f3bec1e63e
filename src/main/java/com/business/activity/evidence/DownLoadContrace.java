/*
 * Declares two download presenters, participatorDownLoad and businessDownLoad, which take the same
 * parameters (evidence id, file name, context). Both report to one shared View, which receives
 * either the raw ResponseBody or the error.
 */
package com.business.activity.evidence;

import android.content.Context;

import com.business.base.BasePresenter;
import com.business.base.BaseView;

import okhttp3.ResponseBody;

public interface DownLoadContrace {

    interface ParticipatorPresenter extends BasePresenter<View> {
        void participatorDownLoad(Long evidenceId, String fileName, Context context);
    }

    interface BusinessPresenter extends BasePresenter<View> {
        void businessDownLoad(Long evidenceId, String fileName, Context context);
    }

    interface View extends BaseView {
        void downLoadSuccess(ResponseBody body);

        void downLoadFailure(Throwable throwable);
    }
}
