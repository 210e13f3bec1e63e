/*
 * Connects the contract's view to UploadPersionInfoModule: uploadPersion passes all twelve
 * arguments straight to the module with itself as listener. The two callbacks relay the outcome to
 * the view if one is still attached.
 */
package com.lordevik.notarization.persionRegister;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.UserInfoReponse;

import okhttp3.MultipartBody;

public class UploadPersionPresenter implements UploadPersionInfoContract.Presenter,UploadPersionInfoModule.OnUploadPersionInfoListener {


    /**
     * Set by the constructor or attachView; detachView sets it to null, so later upload results
     * are ignored.
     */
    private UploadPersionInfoContract.View view;
    private UploadPersionInfoModule module;

    public UploadPersionPresenter(UploadPersionInfoContract.View view) {
        this.view = view;
        module = new UploadPersionInfoModule();
    }

    @Override
    public void attachView(@NonNull UploadPersionInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void uploadPersion(MultipartBody.Part upLoadFile1, MultipartBody.Part upLoadFile2, MultipartBody.Part upLoadFile3, long uid, String name, String mobile, String sex, String birthDay, String certAddress, Integer certType, String certNumber, String regNumber) {
        // The argument order must match the module signature; name, mobile, sex and the other
        // Strings share a type, so a swapped pair would still compile.
        module.uploadPersion(upLoadFile1,upLoadFile2,upLoadFile3,uid,
                name,mobile,sex,birthDay,certAddress,certType,certNumber,regNumber,this);

    }

    @Override
    public void OnUploadPersionInfoSuccess(UserInfoReponse response) {
        if (view != null) {
            view.uploadPersionInfoSuccess(response);
        }
    }

    @Override
    public void OnUploadPersionInfoFailure(Throwable throwable) {
        if (view != null) {
            view.uploadPersionInfoFailure(throwable);
        }
    }
}
