package com.lordevik.base.requestBean;

/**
 * Body of clerk/customer/getUsableModelList for the paged business-manager list: {page, size,
 * uid}.
 */
public class BusinessManagerRequest {

    long page;
    int size;
    long uid;

    public BusinessManagerRequest(long page, int size, long uid) {
        this.page = page;
        this.size = size;
        this.uid = uid;
    }
}
