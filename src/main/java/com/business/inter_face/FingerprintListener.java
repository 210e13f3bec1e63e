/*
 * Passes a boolean flag and a string through setFingerprint.
 */
package com.business.inter_face;

public interface FingerprintListener {
    void setFingerprint(boolean annotation, String string_fingerprint);
}
