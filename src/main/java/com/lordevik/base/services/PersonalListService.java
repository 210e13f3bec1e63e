/*
 * Posts a PersonnalListRequest body to company/busiManList and emits a PersonnalListResponse
 * through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.PersonnalListRequest;
import com.lordevik.base.responseBean.PersonnalListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalListService {
    @POST("company/busiManList")
    Observable<PersonnalListResponse> getPersonalList(@Body PersonnalListRequest request);
    /**
     * Implicitly public static final, and it holds a path different from the one annotated above.
     */
    String PersonalList="company/staffList";
}
