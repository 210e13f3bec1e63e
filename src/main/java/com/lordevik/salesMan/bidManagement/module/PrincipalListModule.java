/*
 * Fetches the principal list as one PrincipalFull and hands it to an OnGetPrincipalListListener.
 * It uses getJsonInstance and runs the call on the io scheduler. Both outcomes are delivered on
 * the Android main thread.
 */
package com.lordevik.salesMan.bidManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;
import com.lordevik.base.services.PrincipalListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PrincipalListModule {

    /**
     * Returns immediately. The listener must be non-null, as both callbacks dereference it.
     */
    public void getPrincipalList(PrincipalListRequest request, OnGetPrincipalListListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        PrincipalListService service = retrofit.create(PrincipalListService.class);
        service.getgetPrincipalList(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrincipalFull>() {
                    // The Disposable is dropped, so nothing here stops the request if the caller
                    // goes away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrincipalFull value) {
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


    /**
     * OnFailure receives the error here, though PrincipalListContract.View has only a success
     * method to pass it to.
     */
    public interface OnGetPrincipalListListener {
        void OnSuccess(PrincipalFull principalFull);

        void OnFailure(Throwable throwable);
    }
}
