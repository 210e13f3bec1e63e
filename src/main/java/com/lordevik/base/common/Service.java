/*
 * Declares Retrofit endpoints that return RxJava Observables; a request is sent only when its
 * Observable is subscribed.
 */
package com.lordevik.base.common;

import com.lordevik.base.requestBean.UsableModelBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface Service {

    @POST("")
    Observable<BaseResponseArr<UsableModelBean>>getResA();

    @POST("")
    Observable<BaseResponseNew>getRes();


}
