/*
 * Declares the view/presenter pair for identity verification: the presenter takes two multipart
 * file parts, the user id and the certificate fields, and the view receives the outcome through
 * its success or failure callback.
 */
package com.lordevik.notarization.persionautnentication;

import com.lordevik.base.responseBean.IdentityVerifyResponse;
import com.business.base.BasePresenter;
import com.business.base.BaseView;

import okhttp3.MultipartBody;

public interface IdentityVerifyContract {
    interface  View extends BaseView {
        void identityVerifySuccess(IdentityVerifyResponse response);
        void identityVerifyFailure(Throwable throwable);
    }
    interface  Presenter extends BasePresenter<IdentityVerifyContract.View> {
        void identityVerify(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                            long uid,String profession,String partyType,String certType,String certNo);
    }

}
