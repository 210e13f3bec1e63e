/*
 * Carries the encryption certificate part of a Cert response as six strings. IkeyUtil passes the
 * encrypted secret key, iv and encrypted private key to importDEPrivateKey, imports certBuf with
 * importCert, and keeps serialnumber. The fields are package-private, set only by the constructor
 * and read through getters.
 */
package com.business.ikey;

public class EncCert {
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
