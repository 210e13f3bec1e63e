/*
 * Connects the logo-upload screen with its presenter: the presenter takes a multipart file part
 * and a user id, and it reports back through the View's success or failure callback.
 */
package com.lordevik.notarization.accoutSaft.userInfor;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

public interface UploadLogoContract {
    interface View extends BaseView {
        void upLogoResult(BaseResponse response);  //成功

        void upLogoFailure(Throwable throwable);  //失败
    }

    interface Presenter extends BasePresenter<View> {
        void upLogo(MultipartBody.Part part,long uid);  //上传
    }
}
