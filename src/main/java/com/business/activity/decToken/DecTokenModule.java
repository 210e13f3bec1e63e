/*
 * Requests an AccessToken using a grant type and client credentials through the Retrofit instance
 * from getEncTokenIntance rather than getJsonInstance. The call runs on the IO scheduler and
 * results come back on the Android main thread. Each outcome is logged under the tag TAG and
 * passed to OnAccessTokenListener.
 */
package com.business.activity.decToken;

import android.util.Log;

import com.lordevik.base.responseBean.AccessToken;
import com.business.base.services.EncTokenService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DecTokenModule {
    /**
     * 获取access_token
     */
    public void accessToken(String grant_type, String client_id, String client_secret, final OnAccessTokenListener listener) {

        Retrofit retrofit = RetrofitInstance.getEncTokenIntance();
        EncTokenService accessTokenService = retrofit.create(EncTokenService.class);

        // The three strings are passed to the service unchanged; this method does not check them
        // for null or empty values.
        Observable<AccessToken> observable = accessTokenService.getEncToken(grant_type, client_id, client_secret);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccessToken value) {

                        Log.i("TAG", "token获取成功");
                        listener.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener is told before the error is logged, so the log line is
                        // written after any work the listener does.
                        listener.onFailure(e);
                        Log.i("TAG", "token获取错误" + e.toString());


                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }



    public interface OnAccessTokenListener{
        void onSuccess(AccessToken accessToken);

        void onFailure(Throwable throwable);
    }
}
