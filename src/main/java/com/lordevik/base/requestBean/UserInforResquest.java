/*
 * Wraps a user id as the body of a user info request.
 */
package com.lordevik.base.requestBean;

//获取用户信息
public class UserInforResquest {
    int uid;

    public UserInforResquest(int uid) {
        this.uid = uid;
    }
}
