/*
 * Posts a LoginRequest as the body to users/companyLogin. The returned Observable sends the
 * request when subscribed and emits a LoginResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    String LOGIN_URL="users/companyLogin";
    @POST(LOGIN_URL)
    Observable<LoginResponse> getLoginResponse(@Body LoginRequest loginRequest);
}
