/*
 * Holder for a certificate with encrypted key material: the constructor sets all six fields, and
 * each getter returns one of them unchanged. The fields are package-private and not final, so code
 * in this package can still change them after construction.
 */
package com.lordevik.ikey;

public class EncCert{

    String serialnumber;
    String certBuf;
    String encAlg;
    String encryptedSecretKey;
    String iv;
    String encryptedPrivateKey;

    public EncCert(String serialnumber, String certBuf, String encAlg, String encryptedSecretKey, String iv, String encryptedPrivateKey) {
        this.serialnumber = serialnumber;
        this.certBuf = certBuf;
        this.encAlg = encAlg;
        this.encryptedSecretKey = encryptedSecretKey;
        this.iv = iv;
        this.encryptedPrivateKey = encryptedPrivateKey;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getCertBuf() {
        return certBuf;
    }

    public String getEncAlg() {
        return encAlg;
    }

    public String getEncryptedSecretKey() {
        return encryptedSecretKey;
    }

    public String getIv() {
        return iv;
    }

    public String getEncryptedPrivateKey() {
        return encryptedPrivateKey;
    }
}
