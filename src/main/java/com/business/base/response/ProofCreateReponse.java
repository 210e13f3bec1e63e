/*
 * Holds three strings (notary_dtime, notary_type, orderno) behind private fields. The accessor
 * names keep the underscores, as in getNotary_dtime. There is no validation, and every field is
 * null until set.
 */
package com.business.base.response;

public class ProofCreateReponse {

    private String notary_dtime;
    private String notary_type;
    private String orderno;

    public String getNotary_dtime() {
        return notary_dtime;
    }

    public void setNotary_dtime(String notary_dtime) {
        this.notary_dtime = notary_dtime;
    }

    public String getNotary_type() {
        return notary_type;
    }

    public void setNotary_type(String notary_type) {
        this.notary_type = notary_type;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
