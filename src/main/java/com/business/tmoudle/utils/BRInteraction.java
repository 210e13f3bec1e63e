package com.business.tmoudle.utils;

/**
 * Receives a file location split into directory path and file name.
 */
public interface BRInteraction {
    public void setFilename(String path,String name);
    public void setFilename(String path,String name,String juid);
}
