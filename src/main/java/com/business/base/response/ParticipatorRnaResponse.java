/*
 * Holds three string values for one participant (personDID, rncResult, rncResultCode) with plain
 * getters and setters. The fields are package-private, so code in this package can also read or
 * set them directly, and each stays null until set.
 */
package com.business.base.response;

public class ParticipatorRnaResponse {

    String personDID;
    String rncResult;
    String rncResultCode;


    public String getPersonDID() {
        return personDID;
    }

    public void setPersonDID(String personDID) {
        this.personDID = personDID;
    }

    public String getRncResult() {
        return rncResult;
    }

    public void setRncResult(String rncResult) {
        this.rncResult = rncResult;
    }

    public String getRncResultCode() {
        return rncResultCode;
    }

    public void setRncResultCode(String rncResultCode) {
        this.rncResultCode = rncResultCode;
    }
}
