/*
 * Fetches the message list by posting a MessageListRequest body to msg/getMsgList, and emits a
 * MessageResponse through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageListService {
    @POST("msg/getMsgList")
    Observable<MessageResponse> getMessageList(@Body MessageListRequest request);
}
