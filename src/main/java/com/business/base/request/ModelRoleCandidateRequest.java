package com.business.base.request;

/**
 * Body of clerk/customer/getModelRoleCandidateList: one page of the role candidates of a model
 * role. role carries the model role's display name.
 */
public class ModelRoleCandidateRequest {

    int customerId;
    int customerModelId;
    int page;
    String role;
    int size;
    int uid;

    public ModelRoleCandidateRequest(int customerId, int customerModelId, int page, String role, int size, int uid) {
        this.customerId = customerId;
        this.customerModelId = customerModelId;
        this.page = page;
        this.role = role;
        this.size = size;
        this.uid = uid;
    }
}
