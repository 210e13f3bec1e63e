/*
 * Holds the reply that describes one party added to a forensic case: identity, certificate,
 * intention and real-name check values. Each field has a plain getter and setter pair with no
 * checks or conversions. The fields are package-private, and their names match the keys in the
 * sample block line for line, so data in that shape fills the object name for name.
 */
package com.business.base.response;

public class AddRoleResponse {

    /**
     * forensicId : 1600000811
     * role : A
     * personInfoId : 152
     * personType : 0
     * intentionState : unknown
     * intentionText :
     * certType : 0
     * realNameCertId : 195
     * rncResult : 1
     * rncResultCode : 6000
     * rncChannel : 3
     */



    int personInfoId;  //角色id
    String name;  //用户名字
    String certNo; //身份证号
    /**
     * certType is a primitive int, so when it is never set it reads as 0. That cannot be told
     * apart from a real value of 0, which is what the sample shows.
     */
    int certType;
    /**
     * forensicId is an int, so it holds values only up to 2147483647. The sample value 1600000811
     * fits within that range.
     */
    int forensicId;
    String intentionState;
    String intentionText;
    /**
     * personType, rncChannel, rncResult and rncResultCode are Strings even though the sample shows
     * them as bare numbers. Callers therefore compare them as text, for example "1" rather than 1.
     */
    String personType;
    /**
     * realNameCertId and personInfoId are ints as well, so an unset id reads as 0 rather than
     * null.
     */
    int realNameCertId;   // a基础身份认证
    String rncChannel;  //线下认证
    String rncResult;  //认证结果： 1认证通过 4认证中  5认证失败
    String rncResultCode;  //线下认证：6000
    String role;   //角色 原告 被告

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getIntentionState() {
        return intentionState;
    }

    public void setIntentionState(String intentionState) {
        this.intentionState = intentionState;
    }

    public String getIntentionText() {
        return intentionText;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public int getRealNameCertId() {
        return realNameCertId;
    }

    public void setRealNameCertId(int realNameCertId) {
        this.realNameCertId = realNameCertId;
    }

    public String getRncChannel() {
        return rncChannel;
    }

    public void setRncChannel(String rncChannel) {
        this.rncChannel = rncChannel;
    }

    public String getRncResult() {
        return rncResult;
    }

    public void setRncResult(String rncResult) {
        this.rncResult = rncResult;
    }

    public String getRncResultCode() {
        return rncResultCode;
    }

    public void setRncResultCode(String rncResultCode) {
        this.rncResultCode = rncResultCode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
