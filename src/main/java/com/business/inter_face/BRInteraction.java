package com.business.inter_face;

public interface BRInteraction {
    /**
     * Two overloads exist: this one adds a transaction and type, the other a path.
     */
    void setFilename(String commodity_transaction, String fileName, String type);

    void setFilename(String fileName, String filePath);
}
