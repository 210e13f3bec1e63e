/*
 * Holds the signing certificate's serial number and certificate buffer. IkeyUtil imports certBuf
 * into the key store.
 */
package com.business.ikey;

public class SignCert {
    String serialnumber;

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getCertBuf() {
        return certBuf;
    }


    String certBuf;
    public SignCert(String serialnumber, String certBuf) {
        this.serialnumber = serialnumber;
        this.certBuf = certBuf;

    }
}
