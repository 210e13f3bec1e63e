/*
 * Carries three text fields filled from the finish-matters reply, exposed only through getters;
 * nothing here parses or converts the time or the type.
 */
package com.business.base.response;

/**
 * Reply of clerk/customer/finishMatters and admin/forensic/finishMatters.
 */
public class FinishMatterResponse {

    String orderno;//受理编号
    String notary_dtime;//出证时间
    String notary_type;//出证类型

    public String getOrderno() {
        return orderno;
    }

    public String getNotary_dtime() {
        return notary_dtime;
    }

    public String getNotary_type() {
        return notary_type;
    }
}
