package com.business.base.response;

/**
 * Reply of clerk/customer/uploadMattersEvidence(NoFile): the new evidence id and its stored path
 * (efFilepath for an encrypted file, filepath otherwise). retCode 0 is success.
 */
public class UploadMattersEvidenceResponse {

    int retCode;
    long id;
    String filepath;
    String efFilepath;

    public int getRetCode() {
        return retCode;
    }

    public long getId() {
        return id;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getEfFilepath() {
        return efFilepath;
    }
}
