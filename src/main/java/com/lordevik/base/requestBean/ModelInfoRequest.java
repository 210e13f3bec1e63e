/*
 * Pairs a customer model id with a user id, both ints set in the constructor.
 */
package com.lordevik.base.requestBean;

public class ModelInfoRequest {
    int customerModelId;
    int uid;

    public ModelInfoRequest(int customerModelId, int uid) {
        this.customerModelId = customerModelId;
        this.uid = uid;
    }
}
