/*
 * Wraps one int principal id given to the constructor, with no accessors.
 */
package com.lordevik.base.requestBean;

public class PrincipalInfoRequest {
    int principalId;

    public PrincipalInfoRequest(int principalId) {
        this.principalId = principalId;
    }
}
