/*
 * Sends the certification request through the shared JSON Retrofit instance and reports the
 * outcome to an OnCertifiCationListener.
 */
package com.business.activity.certifiCation;

import com.business.base.request.PartiesRNCInfoRequest;
import com.business.base.response.PartiesRNCInfoResponse;
import com.business.base.services.PartiesRNCInfoService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CertifiCationModule {
    public interface OnCertifiCationListener{
        void OnCertifiCationSuccess(PartiesRNCInfoResponse response);
        void OnCertifiCationFailure(Throwable throwable);
    }
    public void getCertifite(PartiesRNCInfoRequest request,final OnCertifiCationListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        // A new service proxy is created on every call.
        PartiesRNCInfoService service = retrofit.create(PartiesRNCInfoService.class);
        // The call runs on the io scheduler and its callbacks are observed on the Android main
        // thread, so the listener may update views directly. Each emitted response goes to
        // OnCertifiCationSuccess and any error to OnCertifiCationFailure, while onSubscribe and
        // onComplete do nothing.
        service.getResult(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PartiesRNCInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PartiesRNCInfoResponse value) {
                listener.OnCertifiCationSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnCertifiCationFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
