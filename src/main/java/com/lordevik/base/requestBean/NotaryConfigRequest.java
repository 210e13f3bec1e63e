/*
 * Holds a company name and the paging values page and size, all set in the constructor in that
 * order.
 */
package com.lordevik.base.requestBean;

public class NotaryConfigRequest {

    /**
     * company :
     * page :
     * size :
     */

    String company;
    int page;
    int size;

    public NotaryConfigRequest(String company, int page, int size) {
        this.company = company;
        this.page = page;
        this.size = size;
    }
}
