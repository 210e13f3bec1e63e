/*
 * Pairs an evidence id with a key string. Both are set once by the constructor and have no
 * accessors.
 */
package com.business.base.request;

public class Evidence {

    long evidenceId;
    String secKey;

    public Evidence(long evidenceId, String secKey) {
        this.evidenceId = evidenceId;
        this.secKey = secKey;
    }
}
