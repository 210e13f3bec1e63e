/*
 * Pairs a customer model id with a user id; both are set only by the constructor.
 */
package com.business.base.request;

public class ModelInfoRequest {

    int customerModelId;
    int uid;

    public ModelInfoRequest(int customerModelId, int uid) {
        this.customerModelId = customerModelId;
        this.uid = uid;
    }
}
