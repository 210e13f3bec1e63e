/*
 * Performs the create-matter network call and reports its outcome through OnCreateMatterListener.
 * Each call builds the service from the shared JSON Retrofit instance, runs the request on the IO
 * scheduler and delivers callbacks on the Android main thread, so listeners may update views
 * directly.
 */
package com.business.activity.createBusiness.module;

import com.business.base.request.CreateMattersRequest;
import com.business.base.response.MattersResponse;
import com.business.base.services.CreateMatterService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CreateMatterModule {


    public void createMatter(CreateMattersRequest createMatterRequest, final OnCreateMatterListener listener){

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        CreateMatterService service = retrofit.create(CreateMatterService.class);

        Observable<MattersResponse> observable = service.createMatter(createMatterRequest);

        // Subscribing here is what sends the request. Without subscribeOn the call would run on
        // the caller's thread, and without observeOn the listener would be called off the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MattersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MattersResponse mattersResponse) {
                        listener.OnCreateMatterSuccess(mattersResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures arrive here instead of onNext, so each request reaches the
                        // listener through one of its two methods.
                        listener.OnCreateMatterFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnCreateMatterListener{
        void OnCreateMatterSuccess(MattersResponse mattersResponse);
        void OnCreateMatterFailure(Throwable error);
    }
}
