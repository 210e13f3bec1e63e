/*
 * Holds a principal's details without any file parts: certificate number and type, company name,
 * identity, mobile, name, principal id and a type code. All are set by one constructor whose
 * parameters follow the field order.
 */
package com.lordevik.base.requestBean;

public class PrincipalNoFile {
    String certNo;
    int certType;
    String companyName;
    String identity;
    String mobile;
    String name;
    int principalId;
    int type;

    public PrincipalNoFile(String certNo, int certType, String companyName, String identity, String mobile, String name, int principalId, int type) {
        this.certNo = certNo;
        this.certType = certType;
        this.companyName = companyName;
        this.identity = identity;
        this.mobile = mobile;
        this.name = name;
        this.principalId = principalId;
        this.type = type;
    }
}
