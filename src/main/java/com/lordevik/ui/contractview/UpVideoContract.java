package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.UploadPclVedioResponse;

import okhttp3.MultipartBody;

public interface UpVideoContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void showUpResult(UploadPclVedioResponse uploadPclVedioResponse);
        void upFail(Throwable e);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         *
         * @param uploadFile 视频文件
         * @param principalId principalId
         * @param createTime createTime
         * @param duration duration
         * @param filesize 文件大小
         * @param timesign 时间戳
         */
        void upVideo(MultipartBody.Part uploadFile, long principalId, long createTime, long duration, long filesize, String timesign);
    }
}
