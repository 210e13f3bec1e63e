package com.lordevik.notarization.persionRegister;

import com.lordevik.base.responseBean.UserInfoReponse;
import com.business.base.BasePresenter;
import com.business.base.BaseView;

import okhttp3.MultipartBody;

/**
 * Contract for uploading personal details together with three file parts. It extends the
 * com.business.base BaseView and BasePresenter, not the com.lordevik.base ones the other
 * contracts use.
 */
public interface UploadPersionInfoContract {

    interface View extends BaseView {

        void uploadPersionInfoSuccess(UserInfoReponse response);

        void uploadPersionInfoFailure(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View>{

        /**
         * uid is a primitive long, while certType is a boxed Integer and so can be passed as
         * null.
         */
        void uploadPersion(MultipartBody.Part upLoadFile1,
                           MultipartBody.Part upLoadFile2,
                           MultipartBody.Part upLoadFile3,
                           long uid,
                           String name,
                           String mobile,
                           String sex ,
                           String birthDay,
                           String certAddress,
                           Integer certType,
                           String certNumber,
                           String regNumber);

    }
}
