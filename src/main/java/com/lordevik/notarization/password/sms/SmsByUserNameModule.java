/*
 * Calls SmsByUserNameService with a user name through Retrofit and RxJava. The request runs on an
 * io thread, and the response or error reaches a listener on the Android main thread.
 */
package com.lordevik.notarization.password.sms;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.SmsByUserNameResponse;
import com.lordevik.base.services.SmsByUserNameService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SmsByUserNameModule {
    /**
     *获取短信验证码
     */

    interface OnSmsByUserNameListener {
        void OnSmsByUserNameSuccess(SmsByUserNameResponse response);

        void OnSmsByUserNameFailure(Throwable throwable);
    }

    /**
     * The user name is passed to the service unchanged; this method does no check on it.
     */
    public void getSmsByUserName(String userName,OnSmsByUserNameListener listener){

        Retrofit retrofit=RetrofitInstance.getJsonInstance();
        SmsByUserNameService service=retrofit.create(SmsByUserNameService.class);
        // io() keeps the request off the caller's thread; mainThread() makes onNext and onError
        // run on the UI thread, so the listener can update views directly.
        service.getSmsByUserName(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsByUserNameResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsByUserNameResponse smsByUserNameResponse) {
                        listener.OnSmsByUserNameSuccess(smsByUserNameResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is handed over as is; once onError fires, RxJava sends no
                        // onComplete.
                        listener.OnSmsByUserNameFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
