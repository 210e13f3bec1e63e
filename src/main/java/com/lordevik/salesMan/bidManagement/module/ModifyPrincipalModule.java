/*
 * Sends a principal modification in one of two shapes and reports the result to an
 * OnModifyPrincipalListener. The first overload passes four multipart file parts together with the
 * principal's fields. The second passes the fields bundled in a PrincipalNoFile. Both use
 * getFormInstance, run on the io scheduler and observe on the main thread, routing onNext to
 * OnModifyPrincipalSuccess and onError to OnModifyPrincipalFail, so a caller can handle both
 * shapes with one listener.
 */
package com.lordevik.salesMan.bidManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.PrincipalNoFile;
import com.lordevik.base.responseBean.PrincipalInfoResponse;
import com.lordevik.base.services.ModifyPrincipalService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class ModifyPrincipalModule {
    /**
     * The twelve values go to ModifyPrincipalService.modifyPrincipal in the same order they
     * arrive. A change to that service signature must be mirrored here and in
     * ModifyPrincipalContract.Presenter.
     */
    public void ModifyPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                                MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic,
                                long principalId, int cltTypeId, String companyName, String legalorgAgent,
                                int certType, String certNo, String legalorgMobile, String linkMan,
                                OnModifyPrincipalListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        ModifyPrincipalService service = retrofit.create(ModifyPrincipalService.class);
        service.modifyPrincipal(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic, principalId, cltTypeId, companyName, legalorgAgent, certType, certNo, legalorgMobile, linkMan)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrincipalInfoResponse>() {
                    // Nothing keeps the Disposable, so an upload that is in progress cannot be
                    // cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrincipalInfoResponse value) {
                        listener.OnModifyPrincipalSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnModifyPrincipalFail(e);
                    }

                    // No work is done on completion, because the result has already gone out
                    // through onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Follows the same flow without file parts. It returns before the reply, and the listener must
     * be non-null.
     */
    public void ModifyPrincipal(PrincipalNoFile principalNoFile, OnModifyPrincipalListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        ModifyPrincipalService service = retrofit.create(ModifyPrincipalService.class);
        service.modifyPrincipal(principalNoFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrincipalInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrincipalInfoResponse value) {
                        listener.OnModifyPrincipalSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnModifyPrincipalFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Shared by both overloads. The success value is the principal information returned by the
     * service.
     */
    public interface OnModifyPrincipalListener {
        void OnModifyPrincipalSuccess(PrincipalInfoResponse principalInfo);

        void OnModifyPrincipalFail(Throwable throwable);
    }
}
