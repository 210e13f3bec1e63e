/*
 * Declares one call that asks for a file's size by its path.
 */
package com.business.base.services;

import com.business.base.response.FileResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetFileSizeService {
    /**
     * filePath travels as a query parameter that Retrofit URL-encodes; a null value leaves it out.
     */
    @POST("dataFile/getFileSize")
    Observable<FileResult> getFileSize(@Query("filePath") String filePath);
}
