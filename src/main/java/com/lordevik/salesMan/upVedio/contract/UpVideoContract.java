/*
 * Pairs an upload view with its presenter: the presenter's upVideo sends one multipart file with
 * its principalId, times, size and mediaSn, and the view then gets either showUpResult with the
 * response or upFail with the error.
 */
package com.lordevik.salesMan.upVedio.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.UploadPclVedioResponse;

import okhttp3.MultipartBody;

public interface UpVideoContract {

    interface View extends BaseView
    {
        void showUpResult(UploadPclVedioResponse uploadPclVedioResponse);

        void upFail(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View>
    {
        void upVideo(MultipartBody.Part uploadFile,
                     long principalId,
                     long createTime,
                     long Duration,
                     long fileSize,
                     String mediaSn);
    }
}
