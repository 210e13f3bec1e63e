package com.business.base.response;

/**
 * Reply of clerk/customer/deleteEvidence; retCode is a string, "0" on success.
 */
public class DeleteEvidenceResponse {

    String retCode;

    public String getRetCode() {
        return retCode;
    }
}
