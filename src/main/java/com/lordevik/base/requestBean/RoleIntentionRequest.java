/*
 * Holds a customer model id, intention text, role and user id, all set in one constructor whose
 * parameters follow the field order.
 */
package com.lordevik.base.requestBean;

public class RoleIntentionRequest {


    int customerModelId;
    String intentionText;
    String role;
    int uid;

    public RoleIntentionRequest(int customerModelId, String intentionText, String role, int uid) {
        this.customerModelId = customerModelId;
        this.intentionText = intentionText;
        this.role = role;
        this.uid = uid;
    }
}
