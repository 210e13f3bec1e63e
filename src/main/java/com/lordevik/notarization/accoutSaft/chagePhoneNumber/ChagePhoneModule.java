/*
 * Sends the phone-change request to a JSON Retrofit service and reports the outcome to a listener.
 * The network call runs on RxJava's IO scheduler, and the callbacks come back on the Android main
 * thread. OnSuccess receives each emitted response; OnFailure receives the error.
 */
package com.lordevik.notarization.accoutSaft.chagePhoneNumber;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ChagePhoneRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ChagePhoneService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ChagePhoneModule {
    public void chagePhone(ChagePhoneRequest chagePhoneRequest, final ChagePhoneModule.OnChagePhoneListener onChagePhoneListener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        // The service proxy is built from the shared Retrofit instance on each call.
        ChagePhoneService chagePhoneService = retrofit.create(ChagePhoneService.class);
        Observable<BaseResponse> result = chagePhoneService.chagePhone(chagePhoneRequest);
        // subscribeOn keeps the request off the main thread; observeOn lets listener code update
        // views directly.
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onChagePhoneListener.OnSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and conversion errors raised by Retrofit arrive here
                        // rather than in onNext.
                        onChagePhoneListener.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * The caller implements this to get the result; ChagePhonePresenter passes itself.
     */
    public interface OnChagePhoneListener {
        void OnSuccess(BaseResponse baseResponse);
        void OnFailure(Throwable throwable);
    }
}
