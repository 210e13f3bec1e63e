/*
 * Fetches a certificate from CertService over a Retrofit client built from the caller's token and
 * passes the outcome to an OnGetCertListener. The network call is subscribed on the io scheduler
 * and observed on the Android main thread, so both listener methods run on the main thread. A
 * result reaches OnSuccess and any error reaches OnFailure.
 */
package com.business.ikey;

import com.business.base.services.CertService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CertModule {

    /**
     * Returns at once. The result arrives later through the listener, and onComplete and
     * onSubscribe do nothing.
     */
    public void getCert(String token, final EnrollRequest enrollRequest, final OnGetCertListener listener) {
        Retrofit retrofit = RetrofitInstance.getBeijinIntance(token);
        CertService service = retrofit.create(CertService.class);
        Observable<Cert> getcert = service.getCert(enrollRequest);
        getcert.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cert>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Cert cert) {

                        listener.OnSuccess(cert);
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

    /**
     * Implemented by CertPresenter, which passes itself as the listener.
     */
    public interface OnGetCertListener {
        void OnSuccess(Cert cert);

        void OnFailure(Throwable t);
    }


}
