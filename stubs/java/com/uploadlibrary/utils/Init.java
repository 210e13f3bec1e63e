/*
 * 替身：分片上传库 com.uploadlibrary 的初始化入口，只有本应用用到的成员。
 * Stand-in for the com.uploadlibrary chunked uploader (no public artifact), with only the members this app uses.
 */
package com.uploadlibrary.utils;

import com.uploadlibrary.upload.UploadManager;

public class Init {

    /** 建好上传管理器（HTTP 客户端和上传线程） */
    public void initialize() {
        UploadManager.getInstance();
    }
}
