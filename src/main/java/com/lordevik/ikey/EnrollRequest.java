/*
 * Request body for certificate enrollment passed to CertModule.getCert; the constructor fills its
 * six package-private fields, and the class declares no getters.
 */
package com.lordevik.ikey;

public class EnrollRequest {

     String entityDID;
     String type;
     String commonName;
     String mobilePhone;
     String idCardNum;
     String certReqBuf;

    public EnrollRequest(String entityDID, String type, String commonName, String mobilePhone, String idCardNum, String certReqBuf) {
        this.entityDID = entityDID;
        this.type = type;
        this.commonName = commonName;
        this.mobilePhone = mobilePhone;
        this.idCardNum = idCardNum;
        this.certReqBuf = certReqBuf;
    }


}
