/*
 * Defines the contract between the feedback screen and its presenters: one presenter sends
 * feedback without attachments as a single request object, and the other sends it as multipart
 * image parts. Both report back through the same View, which gets either the server response or
 * the error.
 */
package com.lordevik.center.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.FeedbackNoFileRequest;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

public interface FeedBackContract {

    // 发送没有附件的请求
    interface Presenter extends BasePresenter<View> {
        void feedBack(FeedbackNoFileRequest request);
    }

    // 发送有附件的请求
    interface FilePresenter extends BasePresenter<View>{
        /**
         * Six image slots plus the user id and token, sent as one multipart upload.
         */
        void feedBack(MultipartBody.Part imgFile1, MultipartBody.Part imgFile2, MultipartBody.Part imgFile3,
                      MultipartBody.Part imgFile4, MultipartBody.Part imgFile5, MultipartBody.Part imgFile6,
                      long userId, String token);
    }

    // 返回结果
    interface View extends BaseView{
        void feedBackResult(BaseResponse response);

        /**
         * Called with the error when the request fails, instead of feedBackResult.
         */
        void feedBackFail(Throwable e);
    }


}
