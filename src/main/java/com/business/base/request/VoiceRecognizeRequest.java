/*
 * Holds an evidence id, a person info id and a verify text, all set once by the constructor and
 * exposed through no accessor.
 */
package com.business.base.request;

public class VoiceRecognizeRequest {
    /**
     * Boxed Long, so unlike the int personInfoId it can hold null when no evidence id is passed.
     */
    Long evidenceId;
    int personInfoId;
    String verifyText;

    public VoiceRecognizeRequest(Long evidenceId, int personInfoId, String verifyText) {
        this.evidenceId = evidenceId;
        this.personInfoId = personInfoId;
        this.verifyText = verifyText;
    }
}
