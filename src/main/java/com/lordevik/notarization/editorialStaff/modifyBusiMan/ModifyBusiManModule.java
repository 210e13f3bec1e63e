/*
 * Sends a business-person modification request through Retrofit and reports the outcome to a
 * listener. The call runs on RxJava's IO scheduler, and the callbacks arrive on the Android main
 * thread, so a listener may update views directly. The Disposable handed to onSubscribe is not
 * stored, so nothing in this class cancels a call once it has started.
 */
package com.lordevik.notarization.editorialStaff.modifyBusiMan;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ModifyBusiManRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ModifyBusiManService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModifyBusiManModule {

    public interface OnModifyBusiManListener{

        void OnModifyBusiManSuccess(BaseResponse response);


        void OnModifyBusiManFailure(Throwable throwable);

    }

    public void modifyBusiMan(ModifyBusiManRequest request, final OnModifyBusiManListener listener){

        // A service proxy is built on every call from the Retrofit instance that getJsonInstance
        // returns.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();

        ModifyBusiManService service = retrofit.create(ModifyBusiManService.class);

        Observable<BaseResponse> observable = service.modifyBusiMan(request);

        // subscribeOn moves the HTTP call onto the IO pool, and observeOn delivers onNext and
        // onError on the main thread. With Retrofit's RxJava adapter, a network failure or a
        // non-2xx status arrives as onError, while a parsed body that carries an error code still
        // arrives as onNext.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
               // Any parsed response is passed on as a success whatever its return code, so the
               // listener must check the code itself.
               listener.OnModifyBusiManSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
               listener.OnModifyBusiManFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
