/*
 * Holds a hash value and the name of its hash algorithm, plus an optional entity identifier, for a
 * timestamp request.
 */
package com.business.base.request;

public class TimestampRequest {
    String hashData,hashAlg;
    String entityDID;

    /**
     * entityDID stays null with this two-argument form.
     */
    public TimestampRequest(String hashData, String hashAlg) {
        this.hashData = hashData;
        this.hashAlg = hashAlg;
    }

    public TimestampRequest(String entityDID, String hashData, String hashAlg) {
        this.entityDID = entityDID;
        this.hashData = hashData;
        this.hashAlg = hashAlg;
    }
}
