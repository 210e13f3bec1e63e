/*
 * Sends a decryption request through Retrofit and passes the single outcome to a listener. The
 * call runs on the IO scheduler and its result is delivered on the Android main thread, so
 * listener callbacks can update views directly.
 */
package com.business.activity;

import com.business.base.response.DecryptMessageResponse;
import com.business.base.services.DecryptService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Retrofit;

public class DecrytpMoudle {

    /**
     * Each call creates a new service from a client built for the given token, so calls share no
     * state.
     */
    public void getDecrytpSM4(Map<String,String> map, String token, final OnDecryListener listener){

        // A Retrofit client carrying the supplied access token is obtained on every call.
        Retrofit retrofit = RetrofitInstance.getDnckeyIntance(token);
        DecryptService service=retrofit.create(DecryptService.class);

        service.getSM4(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DecryptMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DecryptMessageResponse value) {
                        // For a Retrofit call the listener gets either one success here or one
                        // failure in onError. onComplete needs no work because the value has
                        // already been delivered.
                        listener.OnDecrySuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnDecryFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Implemented by DecrytpPresenter; both callbacks run on the main thread.
     */
    public interface OnDecryListener{
        void OnDecrySuccess(DecryptMessageResponse decryptMessageResponse);
        void OnDecryFailure(Throwable throwable);
    }

}
