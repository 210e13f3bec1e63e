package com.lordevik.base.responseBean;

/**
 * Reply of proof/updateCarLoanProof: the id of the updated proof.
 */
public class UpDateCarLoanProofResponse {

    int id;

    public int getId() {
        return id;
    }
}
