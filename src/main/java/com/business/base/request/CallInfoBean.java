/*
 * Holds the caller's and the called party's phone numbers as plain strings with getters and
 * setters. Both start as null, and nothing checks their format.
 */
package com.business.base.request;

public class CallInfoBean {
    private  String caller_phone;
    private  String called_phone;

    public String getCaller_phone() {
        return caller_phone;
    }

    public void setCaller_phone(String caller_phone) {
        this.caller_phone = caller_phone;
    }

    public String getCalled_phone() {
        return called_phone;
    }

    public void setCalled_phone(String called_phone) {
        this.called_phone = called_phone;
    }
}
