/*
 * Identifies an evidence record to delete by boxed Long ids, so any of the three may be null.
 */
package com.business.base.request;

public class DeleteTheEvidenceRequest {

    Long evidenceId;
    Long forensicId;
    Long personInfoId;

    public DeleteTheEvidenceRequest(Long evidenceId, Long forensicId, Long personInfoId) {
        this.evidenceId = evidenceId;
        this.forensicId = forensicId;
        this.personInfoId = personInfoId;
    }

    /**
     * personInfoId stays null with this two-id form.
     */
    public DeleteTheEvidenceRequest(Long evidenceId, Long forensicId) {
        this.evidenceId = evidenceId;
        this.forensicId = forensicId;

    }




}
