package com.lordevik.base.responseBean;

/**
 * One department of company/findDeptList, which answers with a bare JSON array of these.
 */
public class DeptResponse {

    String name;

    public String getName() {
        return name;
    }
}
