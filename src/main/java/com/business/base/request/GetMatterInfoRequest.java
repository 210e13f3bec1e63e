/*
 * Carries a matter id and optionally a user id. With the one-argument constructor, uid stays 0.
 */
package com.business.base.request;

public class GetMatterInfoRequest {

    int id;

    public GetMatterInfoRequest(int id) {
        this.id = id;
    }

    int uid;

    public GetMatterInfoRequest(int id, int uid) {
        this.id = id;
        this.uid = uid;
    }
}
