/*
 * Holds one principal in full detail: person or company identity, certificate data, mobile, three
 * image paths and the recorded videos. Every field is read through a plain getter; nothing here
 * validates, combines or builds URLs from them.
 */
package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of company/getPrincipalInfo and company/modifyPrincipal(NoFile): one principal in full.
 * type 1 is a person, 2 a company; the image paths are loaded from IMG_HOST.
 */
public class PrincipalInfoResponse {

    /**
     * principalId is a long here, while Principal and PrincipalFull.Data hold it as an int.
     */
    long principalId;
    int type;
    String typeText;
    String identity;
    String name;
    /**
     * companyName and busiLicUri belong to the company case of type. Nothing in this class clears
     * or hides them when type says person.
     */
    String companyName;
    int certType;
    String certNo;
    String mobile;
    /**
     * certUri1, certUri2 and busiLicUri are stored paths, not full URLs; the host is prefixed
     * elsewhere before loading.
     */
    String certUri1;//证件正面
    String certUri2;//证件反面
    String busiLicUri;//营业执照
    String recStatusText;
    /**
     * Uses the same RecordFile type as Principal, so each entry is an int rid plus a filepath.
     */
    List<RecordFile> recordfiles;

    public long getPrincipalId() {
        return principalId;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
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

    public String getCertUri1() {
        return certUri1;
    }

    public String getCertUri2() {
        return certUri2;
    }

    public String getBusiLicUri() {
        return busiLicUri;
    }

    public String getRecStatusText() {
        return recStatusText;
    }

    public List<RecordFile> getRecordfiles() {
        return recordfiles;
    }
}
