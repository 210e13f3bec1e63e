/*
 * Wraps a single int cid given to the constructor; there are no accessors.
 */
package com.lordevik.base.requestBean;

public class DelRoleCandidateRequest {
    int cid;

    public DelRoleCandidateRequest(int cid) {
        this.cid = cid;
    }
}
