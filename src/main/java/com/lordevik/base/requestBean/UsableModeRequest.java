package com.lordevik.base.requestBean;

/**
 * Body of clerk/customer/getUsableModelList: {page, size, uid, scode}; without scode (null, so
 * left out of the JSON) the models of every business domain come back.
 */
public class UsableModeRequest {

    int page;
    int size;
    int uid;
    String scode;//业务领域

    public UsableModeRequest(int page, int size, int uid) {
        this.page = page;
        this.size = size;
        this.uid = uid;
    }

    public UsableModeRequest(int page, int size, int uid, String scode) {
        this.page = page;
        this.size = size;
        this.uid = uid;
        this.scode = scode;
    }
}
