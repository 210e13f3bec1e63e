/*
 * Pairs the face-verification presenter, which sends a face file and person identifier, with the
 * view that receives the reply or error.
 */
package com.business.activity.verify;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.VerifyPersonFaceResponse;

import okhttp3.MultipartBody;

public interface VerifyPersonFaceContract {
    public interface  Presenter extends BasePresenter<View>
    {
        void verifyPersonFace(MultipartBody.Part file,String personDID);
    }

    public interface  View extends BaseView
    {
        void verifyPersonFaceSuccess(VerifyPersonFaceResponse verifyPersonFaceResponse);
        void verifyPersonFaceFailure(Throwable e);
    }
}
