package com.business.base.response;

/**
 * Reply of server/asymmetricCipher/decrypt (KMC): code "0" means decrypted holds the plain SM4
 * key; otherwise message says why.
 */
public class DecryptMessageResponse {

    String code;
    String message;
    String decrypted;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDecrypted() {
        return decrypted;
    }
}
