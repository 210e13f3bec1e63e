package com.lordevik.base.requestBean;

/**
 * Body of company/trusteeList: one page of the company's trustees, filtered by name (empty for
 * all).
 */
public class TrusteesRequest {

    String name;
    int page;
    int size;
    int uid;

    public TrusteesRequest(String name, int page, int size, int uid) {
        this.name = name;
        this.page = page;
        this.size = size;
        this.uid = uid;
    }
}
