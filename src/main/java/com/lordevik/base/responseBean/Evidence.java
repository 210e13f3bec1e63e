/*
 * Holds a certificate id as an int and its issue time as an unparsed string, each with a getter
 * and setter.
 */
package com.lordevik.base.responseBean;

public class Evidence {
    //证书id号
    int evidenceId;
    //发证时间
    String fixtime;

    public int getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(int evidenceId) {
        this.evidenceId = evidenceId;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
    }
}
