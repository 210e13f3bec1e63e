/*
 * Holds a certificate number, mobile number and name, set together in the constructor. The block
 * comment lists the same three keys with sample values.
 */
package com.lordevik.base.requestBean;

public class ChangeSaleManPhoneRequest {

    /**
     * certNo : 1
     * mobile : 1
     * name : 1
     */

    String certNo;
    String mobile;
    String name;

    public ChangeSaleManPhoneRequest(String certNo, String mobile, String name) {
        this.certNo = certNo;
        this.mobile = mobile;
        this.name = name;
    }
}
