/*
 * Retrofit call listing which subsidiary companies a party may create under its current role,
 * posting a CustomModelListRequest to the path in URL.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.CustomModelListRequest;
import com.lordevik.base.responseBean.CustomModelListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomModelListService {

    /***
     * 当事人当前角色之下可创建子公司列表
     */
    @POST(CustomModelListService.URL)
    Observable<CustomModelListResponse> getCustomModelList(@Body CustomModelListRequest customModelListRequest);

    public static final String URL = "admin/forensic/getCustomModelList";
}
