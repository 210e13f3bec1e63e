/*
 * Posts a UserInforResquest body to users/getUserInfo and emits a UserInfor, the same call that
 * PersionInforService declares.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInforService {
    @POST("users/getUserInfo")
    Observable<UserInfor> getUserInfor(@Body UserInforResquest resquest);
}
