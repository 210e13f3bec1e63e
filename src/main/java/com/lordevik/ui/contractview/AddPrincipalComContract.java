package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.Principal;

import okhttp3.MultipartBody;

/**
 * Adds a company principal with four image parts. The result arrives as a Principal, or as a
 * Throwable on failure.
 */
public interface AddPrincipalComContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void addPrincipalComFail(Throwable e);

        void addPrincipalComSuccess(Principal Principal);
    }

    /**
     * Same as Presenter plus a trailing ctpId. Both report to the same View, so one screen can use
     * either.
     */
    interface CtpIdPresenter extends BasePresenter<AddPrincipalComContract.View> {
        void addPrincipalCom(MultipartBody.Part image, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3, long userId, String name, String licenseNum, int type, String address, String phone, String URL,long ctpId);
    }

    interface Presenter extends BasePresenter<AddPrincipalComContract.View> {
        void addPrincipalCom(MultipartBody.Part image,MultipartBody.Part image1,MultipartBody.Part image2,MultipartBody.Part image3,long userId,String name,String licenseNum,int type,String address,String phone,String URL);
    }
}
