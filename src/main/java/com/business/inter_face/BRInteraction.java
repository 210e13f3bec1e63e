package com.business.inter_face;

public interface BRInteraction {
    /**
     * Two overloads: this one takes a zip path, video path and type; the other, a path and type.
     */
    void setFilename(String zipPath, String videoPath, String type);

    void setFilename(String filePath, String type);
}
