package com.lordevik.base.responseBean;

import java.util.List;

/**
 * A principal (委托人) of a car-loan proof, as company/addPrincipal(Com) answer it and as the proof
 * replies list it. recStatus "1" means the video is still to be recorded, "2" recorded.
 */
public class Principal {

    int principalId;
    String name;
    int certType;//1 身份证 2 护照 3 通行证
    String certNo;
    String mobile;
    String identity;//身份，如借款人
    String typeText;
    String recStatus;
    String recStatusText;
    String vedioPath;
    List<RecordFile> recordfiles;

    public int getPrincipalId() {
        return principalId;
    }

    public String getName() {
        return name;
    }

    public int getCertType() {
        return certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public String getRecStatusText() {
        return recStatusText;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public List<RecordFile> getRecordfiles() {
        return recordfiles;
    }
}
