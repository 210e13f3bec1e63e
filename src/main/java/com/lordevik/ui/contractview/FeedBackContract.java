/*
 * Sends user feedback either with attached files or without any. Both presenters share one View
 * that gets the com.business.base BaseResponse through feedBackResult or the error through
 * feedBackFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.FeedbackNoFileRequest;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

public interface FeedBackContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void feedBackResult(BaseResponse baseResponse);
        void feedBackFail(Throwable e);
    }

    /**
     * Every one of the six part parameters must be passed; slots with no image take null, so
     * sending two images means part3 to part6 are null.
     */
    interface FilePresenter extends BasePresenter<FeedBackContract.View> {
        /**
         * 提交文件时使用
         * @param part1,part2.. MultipartBody.Part 文件 ，填充0-6张 必须每个参数都要赋值，没值赋null
         * @param userId
         * @param content
         */
        void feedBack(MultipartBody.Part part1, MultipartBody.Part part2, MultipartBody.Part part3, MultipartBody.Part part4, MultipartBody.Part part5, MultipartBody.Part part6, long userId, String content);
    }

    /**
     * This variant sends no files, with all fields packed in a FeedbackNoFileRequest.
     */
    interface Presenter extends BasePresenter<FeedBackContract.View> {
        /**
         *  无文件提交
         *
         * @param feedbackNoFileRequest
         */

        void feedBack(FeedbackNoFileRequest feedbackNoFileRequest);
    }
}
