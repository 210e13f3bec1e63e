/*
 * Holds the three values given to the constructor without any checks. All three are int, including
 * uid.
 */
package com.lordevik.base.requestBean;

/**
 * Body of admin/forensic/getCustomModelList: {uid, page, size}.
 */
public class CustomModelListRequest {

    int uid;
    int page;
    int size;

    public CustomModelListRequest(int uid, int page, int size) {
        this.uid = uid;
        this.page = page;
        this.size = size;
    }
}
