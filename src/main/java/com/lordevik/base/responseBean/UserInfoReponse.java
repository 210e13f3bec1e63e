/*
 * Holds the same three strings as PrincipalRna, but it is built through a constructor and can be
 * changed through setters.
 */
package com.lordevik.base.responseBean;

public class UserInfoReponse {
    private String personDID;
    private String rncResult;
    private String rncResultCode;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * given all three values, any of which may be null.
     */
    public UserInfoReponse(String personDID, String rncResult, String rncResultCode) {
        this.personDID = personDID;
        this.rncResult = rncResult;
        this.rncResultCode = rncResultCode;
    }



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
