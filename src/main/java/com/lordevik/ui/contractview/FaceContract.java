package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.PrincipalRna;

import okhttp3.MultipartBody;

public interface FaceContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void faceAuth(PrincipalRna principalRna);

         void faceFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<FaceContract.View> {
        /**
         * Takes one face image part plus pid. Success delivers a PrincipalRna to faceAuth, and
         * failure goes to faceFailure.
         */
        void faceAuth(MultipartBody.Part biometricFile,long pid);
    }
}
