/*
 * Drives the company enrollment variant with oper files and fields: companyEnroll passes five file
 * parts and eight fields to the thirteen-argument overload of CompanyEnrollModule with this
 * presenter as listener, and results are relayed to the attached view.
 */
package com.lordevik.notarization.enterpriseCertification.enroll;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.CompanyEnrollResponse;

import okhttp3.MultipartBody;

public class CompanyEnrollPersenter implements CompanyEnrollContract.Persenter,
        CompanyEnrollModule.OnCompanyAnthListener{
    private CompanyEnrollContract.View view;
    private CompanyEnrollModule module;

    public CompanyEnrollPersenter (CompanyEnrollContract.View view){
        this.view = view;
        this.module = new CompanyEnrollModule();
    }
    /**
     * Argument order must match the module overload; adjacent Part or String parameters can be
     * swapped without a compile error and would send data under the wrong field.
     */
    @Override
    public void companyEnroll(MultipartBody.Part uploadFileCorp1,
                              MultipartBody.Part uploadFileCorp2,
                              MultipartBody.Part uploadFileOper1,
                              MultipartBody.Part uploadFileOper2,
                              MultipartBody.Part uploadFileBusiLic,
                              long uid, String corpName, int corpCertType, String corpCertNo,
                              String operName, String operCertNo, String companyName, String companyCode) {
        //传信息给后台
        module.companyEnroll(uploadFileCorp1,uploadFileCorp2,uploadFileOper1,uploadFileOper2,
                uploadFileBusiLic,uid,corpName,corpCertType,corpCertNo,operName,operCertNo,
                companyName,companyCode,this);
    }

    @Override
    public void attachView(@NonNull CompanyEnrollContract.View view) {
        this.view = view;
    }

    /**
     * Clearing the view does not cancel the upload; its result is simply dropped when it arrives.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnSuccess(CompanyEnrollResponse companyAnthResponse) {
        // Null when detached, so the response is discarded.
        if (view != null) {
            view.showEnrollResult(companyAnthResponse);
        }
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) {
            view.showEnrollFail(throwable);
        }
    }
}
