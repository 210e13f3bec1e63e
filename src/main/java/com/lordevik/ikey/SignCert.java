/*
 * Holds a signing certificate's serial number and certificate buffer; getIntance imports the
 * buffer into the iKey client.
 */
package com.lordevik.ikey;

public class SignCert {

    String serialnumber;
    String certBuf;

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getCertBuf() {
        return certBuf;
    }

    public SignCert(String serialnumber, String certBuf) {
        this.serialnumber = serialnumber;
        this.certBuf = certBuf;
    }

}
