/*
 * Obtains a SHA-1 MessageDigest at construction and keeps it in a private field.
 */
package com.business.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 摘要
 */
public class SHA1Digest {

    private MessageDigest digest;

    public SHA1Digest() {
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, digest stays null and the constructor still returns
            // normally.
            e.printStackTrace();
        }
    }
}
