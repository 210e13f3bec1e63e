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
         * @param file 视频文件
         * @param projectId projectId
         * @param subTypeId subTypeId
         * @param fileType typeId
         * @param modelId 模型种类
         * @param fileName 文件名
         */
        void upVideo(MultipartBody.Part file, long projectId, long subTypeId, long fileType, long modelId, String fileName);
    }
}
