package com.business.utils;

import com.uploadlibrary.upload.UploadManager;
import com.uploadlibrary.upload.UploadTaskListener;

import java.io.File;

/**
 * 证据文件分片上传（断点续传）
 */
public class UpLoadUtils {

    /**
     * 开始（或继续）上传
     *
     * @param uploadManager 上传管理器
     * @param tag           任务标签
     * @param localFile     本地文件路径
     * @param remotePath    续传时的服务端路径，新上传为 null
     * @param host          服务地址
     * @param startChunk    开始的分片号（从 1 起）
     * @param listener      上传回调
     */
    public static void upLoadFile(UploadManager uploadManager, String tag, String localFile, String remotePath,
                                  String host, int startChunk, UploadTaskListener listener) {
        uploadManager.upload(tag, host, localFile, remotePath, startChunk, listener);
    }

    /**
     * 服务端已保存的完整分片数
     */
    public static int getChunck(long fileSize) {
        if (fileSize <= 0) {
            return 0;
        }
        return (int) (fileSize / UploadManager.CHUNK_SIZE);
    }

    /**
     * 服务端已保存的大小与本地文件大小是否相同（相同即已上传完）
     */
    public static boolean compareSize(long fileSize, String localFile) {
        return localFile != null && new File(localFile).length() == fileSize;
    }
}
