package com.lordevik.notarization.accoutSaft.userInfor;

import android.support.annotation.NonNull;

import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

/**
 * Relays the upload to UploadLogoModule and passes its outcome to the view.
 */
public class UploadLogoPresenter implements  UploadLogoContract.Presenter, UploadLogoModule.OnUpLoadListener{

    /**
     * 这是上传头像
     *
     * @param part
     */
    @Override
    public void upLogo(MultipartBody.Part part,long uid) {
        // The presenter is its own listener, so results come back to OnUpLogoSuccess or
        // OnUpLogoFailure.
        module.upLogo(part,uid,this);
    }

    private UploadLogoContract.View view;
    private UploadLogoModule module;

    public UploadLogoPresenter(UploadLogoContract.View view) {
        this.view = view;
        module = new UploadLogoModule();
    }


    /**
     * 添加视图
     *
     * @param view
     */
    @Override
    public void attachView(@NonNull UploadLogoContract.View view) {
        this.view = view;
    }

    /**
     * 释放视图
     */
    @Override
    public void detachView() {
        this.view = null;
    }


    /**
     * 上传头像成功
     * @param response
     */
    @Override
    public void OnUpLogoSuccess(BaseResponse response) {
        // Forwards to the current view only if one is attached when the response arrives;
        // detachView leaves it null.
        if (view != null) {
            view.upLogoResult(response);
        }
    }

    /**
     * 上传头像失败
     * @param throwable
     */
    @Override
    public void OnUpLogoFailure(Throwable throwable) {
        if (view != null) {
            view.upLogoFailure(throwable);
        }
    }
}
