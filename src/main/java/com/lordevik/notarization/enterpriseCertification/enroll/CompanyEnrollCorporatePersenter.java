/*
 * Drives the company enrollment variant that uploads a corp biom file: companyEnroll passes the
 * four file parts and six fields to CompanyEnrollModule with this presenter as listener, and the
 * result or failure goes to the currently attached view.
 */
package com.lordevik.notarization.enterpriseCertification.enroll;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.CompanyEnrollResponse;

import okhttp3.MultipartBody;

public class CompanyEnrollCorporatePersenter implements CompanyEnrollContract.CorporatePersenter,
        CompanyEnrollModule.OnCompanyAnthListener{
    private CompanyEnrollContract.View view;
    private CompanyEnrollModule module;

    public CompanyEnrollCorporatePersenter (CompanyEnrollContract.View view){
        this.view = view;
        this.module = new CompanyEnrollModule();
    }
    /**
     * The ten arguments resolve to the module's four-file overload; since several share a type,
     * swapping two of them would still compile but send data under the wrong field.
     */
    @Override
    public void companyEnroll(MultipartBody.Part uploadFileCorp1,
                              MultipartBody.Part uploadFileCorp2,
                              MultipartBody.Part uploadFileCorpBiom,
                              MultipartBody.Part uploadFileBusiLic,
                              long uid, String corpName, int corpCertType, String corpCertNo,
                              String companyName, String companyCode) {
        //传信息给后台
        module.companyEnroll(uploadFileCorp1,uploadFileCorp2,uploadFileCorpBiom,
                uploadFileBusiLic, uid, corpName, corpCertType,
                corpCertNo, companyName, companyCode, this);
    }

    @Override
    public void attachView(@NonNull CompanyEnrollContract.View view) {
        this.view = view;
    }

    /**
     * Results that arrive after this are discarded by the null checks below, though the upload
     * itself keeps running.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnSuccess(CompanyEnrollResponse companyAnthResponse) {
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
