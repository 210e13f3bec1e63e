/*
 * Holds a single evidence id as a Serializable object, which can be read and replaced through its
 * getter and setter after construction.
 */
package com.business.base.request;

import java.io.Serializable;

public class ProofCreateDetail implements Serializable {


    /**
     * evidenceId : 10086
     */

    private long evidenceId;

    public ProofCreateDetail(long evidenceId) {
        this.evidenceId = evidenceId;
    }

    public long getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(long evidenceId) {
        this.evidenceId = evidenceId;
    }
}
