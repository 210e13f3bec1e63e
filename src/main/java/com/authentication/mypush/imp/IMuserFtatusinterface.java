package com.authentication.mypush.imp;

/**
 * Online status of the IM account, as userStatuslister reports it.
 */
public interface IMuserFtatusinterface {
    /**
     * @param status 0 已登录, 1 网络不可用, 2 未登录, 3 登录中, 4 被踢下线或不能自动登录
     * @param text   the status in words, for display
     */
    void setUserStatus(int status, String text);
}
