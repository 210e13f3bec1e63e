/*
 * 替身：分片上传库 com.uploadlibrary 的上传任务（对调用方不透明），只有本应用用到的成员。
 * Stand-in for the com.uploadlibrary chunked uploader (no public artifact), with only the members this app uses.
 */
package com.uploadlibrary.upload;

public class UploadTask {
    final String tag;
    final String url;
    final String localFile;
    final int startChunk;
    final UploadTaskListener listener;
    /** 服务端路径：续传时是已有路径，首片上传后由服务端给出 */
    volatile String remotePath;
    volatile boolean canceled;

    UploadTask(String tag, String url, String localFile, String remotePath, int startChunk, UploadTaskListener listener) {
        this.tag = tag;
        this.url = url;
        this.localFile = localFile;
        this.remotePath = remotePath == null ? "" : remotePath;
        this.startChunk = startChunk < 1 ? 1 : startChunk;
        this.listener = listener;
    }
}
