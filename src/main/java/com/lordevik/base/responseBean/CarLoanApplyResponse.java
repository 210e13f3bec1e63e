package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of crtCarLoanProof: the new proof (id is the ctpId), its order number and its principals.
 */
public class CarLoanApplyResponse {

    int id;
    String orderno;
    List<Principal> principals;

    public int getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public List<Principal> getPrincipals() {
        return principals;
    }
}
