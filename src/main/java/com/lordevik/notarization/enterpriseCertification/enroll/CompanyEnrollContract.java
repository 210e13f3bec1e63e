/*
 * Defines the view and two presenter variants for company enrollment. Both send uploaded file
 * parts plus text fields and report to the same View; CorporatePersenter sends a corp biom file,
 * while Persenter sends two oper files together with operName and operCertNo.
 */
package com.lordevik.notarization.enterpriseCertification.enroll;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.CompanyEnrollResponse;

import okhttp3.MultipartBody;

/**
 * 企业入驻接口
 */
public interface CompanyEnrollContract {
    /**
     * Shared by both presenter variants, so the view receives the same result and failure calls
     * whichever one sent the request.
     */
    interface View extends BaseView{
        //显示企业入驻结果
        void showEnrollResult(CompanyEnrollResponse companyEnrollResponse);

        //入驻失败
        void showEnrollFail(Throwable throwable);
    }

    interface CorporatePersenter extends BasePresenter<View>{
        //企业入驻方法（网络请求）
        void companyEnroll(MultipartBody.Part uploadFileCorp1,
                           MultipartBody.Part uploadFileCorp2,
                           MultipartBody.Part uploadFileCorpBiom,
                           MultipartBody.Part uploadFileBusiLic,
                           long uid,
                           String corpName,
                           int corpCertType,
                           String corpCertNo,
                           String companyName,
                           String companyCode);
    }

    /**
     * Takes five file parts and the oper fields; the parameter order matches the second
     * companyEnroll overload in CompanyEnrollModule, which passes them on in the same order.
     */
    interface Persenter extends BasePresenter<View>{
        //企业入驻方法（网络请求）
        void companyEnroll(MultipartBody.Part uploadFileCorp1,
                           MultipartBody.Part uploadFileCorp2,
                           MultipartBody.Part uploadFileOper1,
                           MultipartBody.Part uploadFileOper2,
                           MultipartBody.Part uploadFileBusiLic,
                           long uid,
                           String corpName,
                           int corpCertType,
                           String corpCertNo,
                           String operName,
                           String operCertNo,
                           String companyName,
                           String companyCode);
    }
}
