/*
 * 替身：分片上传库 com.uploadlibrary 的上传回调，只有本应用用到的成员。
 * Stand-in for the com.uploadlibrary chunked uploader (no public artifact), with only the members this app uses.
 * 回调都在主线程上调用。
 */
package com.uploadlibrary.upload;

public interface UploadTaskListener {

    /** 每传完一片调用一次；percent 是 0~100 的整数串，path 是服务端路径 */
    void onUploading(UploadTask task, String percent, String path);

    /** 最后一片传完；path 是服务端路径 */
    void onUploadSuccess(UploadTask task, String path);

    /** 上传失败；errorCode 见 UploadManager.ERROR_*，chunk 是出错的分片号（从 1 起，文件错误时为 0） */
    void onError(UploadTask task, int errorCode, int chunk);

    /** 被 cancel 停下；path 是已上传部分的服务端路径（还没有时为空串） */
    void onPause(UploadTask task, String path);
}
