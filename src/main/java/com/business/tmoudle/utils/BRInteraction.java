package com.business.tmoudle.utils;

/**
 * Receives a file path and a type, or a zip path, a video path and a type.
 */
public interface BRInteraction {
    public void setFilename(String filePath,String type);
    public void setFilename(String zipPath,String videoPath,String type);
}
