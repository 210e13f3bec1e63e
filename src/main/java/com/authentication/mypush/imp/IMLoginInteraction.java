package com.authentication.mypush.imp;

/**
 * Result of a NetEase IM login started by NimLogin.initlogin.
 */
public interface IMLoginInteraction {
    /**
     * @param imLogin 200 on success, otherwise the NIM error code (1000 for a local exception)
     */
    void setlogin(int imLogin);
}
