/*
 * Adds a company principal by uploading four file parts (two ID images, a biometric part and
 * uploadBusiLic) together with the company and person fields. Both presenter forms report to one
 * View through addPrincipalComSuccess or addPrincipalComFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.Principal;

import okhttp3.MultipartBody;

public interface AddPrincipalComContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void addPrincipalComFail(Throwable e);

        void addPrincipalComSuccess(Principal Principal);
    }

    /**
     * Matches Presenter except for a trailing ctpId, so callers pick the variant by whether a
     * ctpId is present.
     */
    interface CtpIdPresenter extends BasePresenter<AddPrincipalComContract.View> {
        void addPrincipalCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, long uid, String companyName, String name, int certType, String certNo, String mobile, String identity,long ctpId);
    }

    interface Presenter extends BasePresenter<AddPrincipalComContract.View> {
        void addPrincipalCom(MultipartBody.Part uploadFile1,MultipartBody.Part uploadFile2,MultipartBody.Part uploadBiometric,MultipartBody.Part uploadBusiLic,long uid,String companyName,String name,int certType,String certNo,String mobile,String identity);
    }
}
