package com.lordevik.base.requestBean;

/**
 * Body of proof/carLoanProofDetail: {id} of the car-loan proof.
 */
public class CarLoanProofDetailRequest {

    int id;

    public CarLoanProofDetailRequest(int id) {
        this.id = id;
    }
}
