/*
 * Retrofit call that deletes a staff member by posting a StaffDetailRequest body to
 * company/delBusiMan, with a BaseResponse as the reply.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.StaffDetailRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeleteStaffService {

    /**
     * 删除员工
     */
    @POST("company/delBusiMan")
    Observable<BaseResponse> deleteStaff(@Body StaffDetailRequest request);

    public static final String URL ="company/deleteStaff";
}
