/*
 * Sends a set-password request through Retrofit's JSON instance and reports the outcome to a
 * listener. The network call runs on the RxJava io scheduler and results are delivered on the
 * Android main thread. Each emitted BaseResponse goes to OnSetPassWordSuccess, and any error goes
 * to OnSetPassWordFailure. The listener passed in receives every callback, so each caller gets its
 * own outcome.
 */
package com.lordevik.notarization.password;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.SetPasswordRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.SetPasswordService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SetPassWordModule {
    public interface OnSetPassWordOnListener{
        void OnSetPassWordSuccess(BaseResponse response);
        void OnSetPassWordFailure(Throwable throwable);
    }
    public void setPassWord(SetPasswordRequest request, final SetPassWordModule.OnSetPassWordOnListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        SetPasswordService service = retrofit.create(SetPasswordService.class);
        // A new SetPasswordService proxy is built on each call. Because of observeOn, the listener
        // methods may touch views directly.
        service.setPassWord(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // The server's retCode is not checked here. Callers receive every parsed
                        // response and decide what success means.
                        listener.OnSetPassWordSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnSetPassWordFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
