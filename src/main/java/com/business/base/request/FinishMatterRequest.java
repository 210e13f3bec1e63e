/*
 * Carries a matter id and, through the two-argument form, a user id. The one-argument form leaves
 * uid at 0.
 */
package com.business.base.request;

public class FinishMatterRequest {

    //请求入参
    int id;

    public FinishMatterRequest(int id, int uid) {
        this.id = id;
        this.uid = uid;
    }

    int uid;

    public FinishMatterRequest(int id) {
        this.id = id;
    }
}
