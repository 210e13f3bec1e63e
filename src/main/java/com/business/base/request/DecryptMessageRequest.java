/*
 * Holds a decryption request: an alias, an algorithm name and the encrypted text, all kept as
 * strings exactly as given.
 */
package com.business.base.request;

public class DecryptMessageRequest {

    String alias;
    String encAlg;
    String encrypted;





    public DecryptMessageRequest(String alias, String encAlg, String encrypted) {
        this.alias = alias;
        this.encAlg = encAlg;
        this.encrypted = encrypted;
    }

    /**
     * Leaves encAlg null; only the three-argument form or setEncAlg fills it.
     */
    public DecryptMessageRequest(String alias, String encrypted) {
        this.alias = alias;
        this.encrypted = encrypted;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEncAlg() {
        return encAlg;
    }

    public void setEncAlg(String encAlg) {
        this.encAlg = encAlg;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }
}
