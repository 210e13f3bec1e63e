package com.lordevik.base.requestBean;

/**
 * Body of proof/carLoanProofList: one page of the user's car-loan proofs, filtered by type (the
 * proof resultCode, empty for all).
 */
public class CarLoanProofRequest {

    long uid;
    String type;
    int page;
    int size;

    public CarLoanProofRequest(long uid, String type, int page, int size) {
        this.uid = uid;
        this.type = type;
        this.page = page;
        this.size = size;
    }
}
