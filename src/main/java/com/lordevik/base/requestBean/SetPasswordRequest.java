/*
 * Carries the mobile number, new password and SMS code for a set or reset call; it has no getters,
 * and values are fixed by the constructor chosen.
 */
package com.lordevik.base.requestBean;

//客户端设置(重置)密码
public class SetPasswordRequest {
    /**
     * 客户手机号
     */
    String mobile;
    /**
     * 客户密码
     */
    String password;
    /**
     * 手机验证码
     */
    String verifyCode;
    /**
     * 设置或者重置密码请求类型
     */
    int type;

    /**
     * Leaves type at its int default, so this form always sends 0 as the request type.
     */
    public SetPasswordRequest(String mobile, String password, String verifyCode) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
    }
    public SetPasswordRequest(String mobile, String password, String verifyCode, int type) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
        this.type = type;
    }
}
