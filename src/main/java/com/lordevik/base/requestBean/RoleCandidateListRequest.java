/*
 * Holds a customer model id, paging values, a role and a user id. The constructor takes role
 * between page and size, and uid is declared after the constructor.
 */
package com.lordevik.base.requestBean;

public class RoleCandidateListRequest {


    int customerModelId;
    int page;
    String role;
    int size;

    public RoleCandidateListRequest(int customerModelId, int page, String role, int size, int uid) {
        this.customerModelId = customerModelId;
        this.page = page;
        this.role = role;
        this.size = size;
        this.uid = uid;
    }

    int uid;
}
