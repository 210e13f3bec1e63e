/*
 * Builds OkHttp multipart pieces for uploading a local file: a request body from a File, or a
 * named form part from a path.
 */
package com.lordevik.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description: Retrofit 文件上传（multipart）工具
 */
public class RetrofitMutiPartTool {

    /**
     * 文件转为请求体
     */
    public static RequestBody toRequestBody(File file) {
        // The file content is sent with the media type "multipart/form-data".
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * 按文件路径生成一个文件表单项
     *
     * @param filePath 本地文件路径
     * @param name     表单项名称
     */
    public static MultipartBody.Part getPart(String filePath, String name) {
        File file = new File(filePath);
        // The file name sent in the part is the last segment of the path, for example "a.jpg" for
        // "/sdcard/x/a.jpg".
        return MultipartBody.Part.createFormData(name, file.getName(), toRequestBody(file));
    }
}
