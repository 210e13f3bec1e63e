package com.business.ikey;

/**
 * Reply of openapi/cms/cert/enroll as the business module reads it: the signing certificate, and
 * the encryption certificate with its private key delivered encrypted. Same shape as
 * com.lordevik.ikey.Cert, but with this package's EncCert and SignCert, which IkeyUtil uses.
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
