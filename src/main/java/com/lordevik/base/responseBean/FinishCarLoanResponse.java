/*
 * Holds a result id and a transaction serial number, readable through getters only.
 */
package com.lordevik.base.responseBean;

public class FinishCarLoanResponse {
    //结果号
    int id ;
    //事务流水号
    String orderno;

    public String getOrderno() {
        return orderno;
    }

    public int getId() {
        return id;
    }
}
