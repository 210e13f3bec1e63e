/*
 * Three package-private strings with getters only; they stay null unless same-package code or
 * reflection assigns them.
 */
package com.lordevik.base.responseBean;

public class PrincipalRna {
    String personDID;
    String rncResult;
    String rncResultCode;

    public String getPersonDID() {
        return personDID;
    }

    public String getRncResult() {
        return rncResult;
    }

    public String getRncResultCode() {
        return rncResultCode;
    }
}
