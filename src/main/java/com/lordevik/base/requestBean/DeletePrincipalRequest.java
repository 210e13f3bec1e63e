/*
 * Wraps one int principal id given to the constructor; the class has no accessors.
 */
package com.lordevik.base.requestBean;

public class DeletePrincipalRequest {
    int principalId;

    public DeletePrincipalRequest(int principalId) {
        this.principalId = principalId;
    }
}
