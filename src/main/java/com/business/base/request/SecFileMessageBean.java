/*
 * Holds four strings for an encrypted file: a certificate serial number, the file name, a Base64
 * SM4 key and an encrypted form of that key. There is only the implicit no-argument constructor,
 * so each field is null until its setter runs.
 */
package com.business.base.request;

public class SecFileMessageBean {




    /**
     * encCertSN : <CERT_SN>
     * strSecFileName : <SEC_FILE_NAME>
     * base64Sm4key : <BASE64_SM4_KEY>
     * sm4key_enc : <ENCRYPTED_SM4_KEY>
     */

    private String encCertSN;
    private String strSecFileName;
    private String base64Sm4key;
    private String sm4key_enc;

    public String getEncCertSN() {
        return encCertSN;
    }

    public void setEncCertSN(String encCertSN) {
        this.encCertSN = encCertSN;
    }

    public String getStrSecFileName() {
        return strSecFileName;
    }

    public void setStrSecFileName(String strSecFileName) {
        this.strSecFileName = strSecFileName;
    }

    /**
     * The class neither encodes nor decodes, so the Base64 text set here is returned unchanged.
     */
    public String getBase64Sm4key() {
        return base64Sm4key;
    }

    public void setBase64Sm4key(String base64Sm4key) {
        this.base64Sm4key = base64Sm4key;
    }

    public String getSm4key_enc() {
        return sm4key_enc;
    }

    public void setSm4key_enc(String sm4key_enc) {
        this.sm4key_enc = sm4key_enc;
    }
}
