/*
 * Issues both requests declared in Service. It builds a Service implementation from the shared
 * JSON Retrofit instance and then subscribes to getResA and getRes, one after the other.
 */
package com.lordevik.base.common;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.UsableModelBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ServiceModule {


    /**
     * Both calls start as soon as they are subscribed and run independently, so their responses
     * may arrive in either order. observeOn moves every callback onto the Android main thread,
     * where UI updates are allowed.
     */
    public void getresu(){

        Retrofit jsonInstance = RetrofitInstance.getJsonInstance();
        // Retrofit's create builds a proxy implementing the Service interface from its
        // annotations. The same instance serves both calls here.
        Service service =
                jsonInstance.create(Service.class);
        // subscribeOn(Schedulers.io()) keeps the network work off the main thread, where Android
        // does not allow blocking network calls.
        service.getResA().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseArr<UsableModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseArr<UsableModelBean> usableModelBeanBaseResponseArr) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });



        service.getRes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseNew>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseNew baseResponseNew) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
