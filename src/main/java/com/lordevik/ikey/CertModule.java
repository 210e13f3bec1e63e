/*
 * Submits an EnrollRequest through a Retrofit service whose instance is built for each call from
 * the given token, and delivers the resulting Cert or error to a listener on the Android main
 * thread. The request itself runs on the io scheduler.
 */
package com.lordevik.ikey;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.services.CertService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CertModule {

    /**
     * The token comes first here, the reverse of CertContract.Presenter.getCert; because the two
     * parameters have different types, a swapped call does not compile.
     */
    public void getCert(String token, EnrollRequest request, OnGetCertListener listener) {
        Retrofit retrofit = RetrofitInstance.getBeijinIntance(token);
        CertService service = retrofit.create(CertService.class);
        service.getCert(request)
                .subscribeOn(Schedulers.io())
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

    public interface OnGetCertListener {
        void OnSuccess(Cert cert);

        void OnFailure(Throwable throwable);
    }
}
