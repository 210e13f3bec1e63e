package com.business.base.response;

/**
 * Reply of dataFile/getFileSize: the bytes stored under a remote path, -1 when nothing is stored.
 */
public class FileResult {

    long fileSize;

    public long getFileSize() {
        return fileSize;
    }
}
