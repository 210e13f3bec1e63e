package com.lordevik.base.responseBean;

/**
 * Reply of users/addIdentityVerify; the caller only waits for it.
 */
public class IdentityVerifyResponse {
}
