package com.business.base.response;

/**
 * Reply of clerk/customer/uploadParticipatorEvidence(NoFile): the new evidence id, its participant
 * and its stored path (efFilepath for an encrypted file, filepath otherwise).
 */
public class UploadParticipatorEvidenceResponse {

    long id;
    int personInfoId;
    String filepath;
    String efFilepath;

    public long getId() {
        return id;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getEfFilepath() {
        return efFilepath;
    }
}
