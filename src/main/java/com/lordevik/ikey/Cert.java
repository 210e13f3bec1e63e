package com.lordevik.ikey;

/**
 * Reply of openapi/cms/cert/enroll: the signing certificate, and the encryption certificate with
 * its private key delivered encrypted.
 */
public class Cert {

    SignCert signCert;
    EncCert encCert;

    public SignCert getSignCert() {
        return signCert;
    }

    public EncCert getEncCert() {
        return encCert;
    }
}
