/*
 * Carries a single VoIP id string with a getter and setter.
 */
package com.lordevik.base.baseModule;

public class VoipCallBean {

    private String voIPid;

    public String getVoIPid() {
        return voIPid;
    }

    public void setVoIPid(String voIPid) {
        this.voIPid = voIPid;
    }
}
