/*
 * Posts a LoginRequest body to users/login and emits a LoginResponse. It uses the same bean types
 * as LoginService, which targets users/companyLogin instead.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersionLoginService {
    String LOGIN_URL="users/login";
    @POST(LOGIN_URL)
    Observable<LoginResponse> getLoginResponse(@Body LoginRequest loginRequest);
}
