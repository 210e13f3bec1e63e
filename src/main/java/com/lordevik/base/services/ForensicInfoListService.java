/*
 * Retrofit call posting to admin/forensic/getForensicInfo; it reuses the request and response
 * types of GetMattersApplyListServices, so both calls share one shape.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForensicInfoListService {

    @POST("admin/forensic/getForensicInfo")
    Observable<GetMattersApplyListResponse> getForensicInfoList(@Body GetMattersApplyListRequest getMattersApplyListRequest);
}
