/*
 * Request body for CertService.getCert. IkeyUtil fills certReqBuf with the CSR text that genCSR
 * produces. The fields are package-private and have no getters.
 */
package com.business.ikey;

//请求证书传输bean
public class EnrollRequest {
    public EnrollRequest(String entityDID, String type, String commonName, String mobilePhone, String idCardNum, String certReqBuf) {
        this.entityDID = entityDID;
        this.type = type;
        this.commonName = commonName;
        this.mobilePhone = mobilePhone;
        this.idCardNum = idCardNum;
        this.certReqBuf = certReqBuf;
    }

    String entityDID;
    String type;
    String commonName;
    String mobilePhone;
    String idCardNum;
    String certReqBuf;
}
