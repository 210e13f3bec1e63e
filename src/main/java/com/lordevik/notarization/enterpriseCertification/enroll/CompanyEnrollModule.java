/*
 * Sends company enrollment forms as multipart requests through Retrofit and reports the outcome to
 * an OnCompanyAnthListener. Two overloads exist: one uploads corp, corp biom and BusiLic files,
 * the other uploads corp, oper and BusiLic files plus operName and operCertNo. Both obtain their
 * Retrofit instance without an access token, run on the RxJava io scheduler and deliver callbacks
 * on the Android main thread.
 */
package com.lordevik.notarization.enterpriseCertification.enroll;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.CompanyEnrollResponse;
import com.lordevik.base.services.CompanyEnrollService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * 企业入驻Module
 */
public class CompanyEnrollModule {

    //添加认证要求的参数，需要传入保存有结果的值
    public void companyEnroll(MultipartBody.Part uploadFileCorp1,
                       MultipartBody.Part uploadFileCorp2,
                       MultipartBody.Part uploadFileCorpBiom,
                       MultipartBody.Part uploadFileBusiLic,
                       long uid,
                       String corpName,
                       int corpCertType,
                       String corpCertNo,
                       String companyName,
                       String companyCode,
                       final OnCompanyAnthListener listener){
        // Unlike the authentication modules, no token is passed; the form instance is fetched on
        // each call.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        CompanyEnrollService service = retrofit.create(CompanyEnrollService.class);
        // Arguments go to the service in declaration order, four Part values then six fields; the
        // service overload is picked by argument count, ten here versus thirteen below.
        service.companyEnroll(uploadFileCorp1,uploadFileCorp2,uploadFileCorpBiom,uploadFileBusiLic,
                uid,corpName,corpCertType,corpCertNo,companyName,companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyEnrollResponse>() {
                    // The Disposable is not kept, so the upload runs to its end and the listener
                    // is called even if the caller has moved on.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CompanyEnrollResponse value) {
                        listener.OnSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the stream and is handed to the listener as a Throwable.
                        listener.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void companyEnroll(MultipartBody.Part uploadFileCorp1,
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
                       String companyCode,
                       final OnCompanyAnthListener listener){
        // Same flow as the overload above, with thirteen arguments: five Part values, uid,
        // corpName, corpCertType, corpCertNo, operName, operCertNo, companyName and companyCode.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        CompanyEnrollService service = retrofit.create(CompanyEnrollService.class);
        service.companyEnroll(uploadFileCorp1,uploadFileCorp2,uploadFileOper1,uploadFileOper2,
                uploadFileBusiLic,uid,corpName,corpCertType,corpCertNo,operName,operCertNo,
                companyName,companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyEnrollResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CompanyEnrollResponse value) {
                        listener.OnSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //监听接口
    interface OnCompanyAnthListener {
        /**
         * Receives each response the request emits, on the main thread.
         */
        void OnSuccess(CompanyEnrollResponse companyEnrollResponse);

        /**
         * Receives the error that ended the request; the enclosing interface has no modifier, so
         * only classes in this package can implement it.
         */
        void OnFailure(Throwable throwable);
    }
}
