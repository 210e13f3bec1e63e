/*
 * Sends a login request through a Retrofit service and reports the result to a listener on the
 * Android main thread. login builds the service from the shared JSON Retrofit instance and runs
 * the call on RxJava's io scheduler. It then passes each response to OnSuccess and any error to
 * OnFailure.
 */
package com.lordevik.notarization.persionlogin;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;
import com.lordevik.base.services.PersionLoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PersionLoginModule{

    public void login(LoginRequest loginRequest, final OnLoginListener listener){
        Retrofit retrofit = RetrofitInstance.getPersionJsonInstance();
        PersionLoginService service = retrofit.create(PersionLoginService.class);
        // observeOn moves the callbacks to the main thread, so listeners may update views
        // directly.
        service.getLoginResponse(loginRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(LoginResponse value) {listener.OnSuccess(value);}

                    @Override
                    public void onError(Throwable e) {listener.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {}
                });
    }
    /**
     * Receives the outcome of login on the main thread.
     */
    public interface OnLoginListener{
        void OnSuccess(LoginResponse loginResponse);
        void OnFailure(Throwable throwable);
    }

}
