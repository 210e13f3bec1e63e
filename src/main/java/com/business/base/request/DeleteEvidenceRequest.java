/*
 * Carries a forensic id for deleting evidence. Nothing in the class sets personInfoId or
 * evidenceId, so both stay 0.
 */
package com.business.base.request;

public class DeleteEvidenceRequest {
    private  int forensicId;
    private  int personInfoId;
    private  int evidenceId;
    public DeleteEvidenceRequest(int forensicId){
        this.forensicId = forensicId;

    }
}
