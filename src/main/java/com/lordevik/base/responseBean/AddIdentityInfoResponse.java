/*
 * Holds the result of adding identity info: the person's DID, the encrypted face digest result and
 * a result code.
 */
package com.lordevik.base.responseBean;

public class AddIdentityInfoResponse {
    //个人的DID
    String personDID;
    //人脸加密摘要比对结果，有值代表上传成功(已加密),未返回代表未比对或未上传成功
    String rncResult;
//    0 - 成功；1 - 客户不存在；2 - 客户未激活；3 - 未确权；4 - 身份证用户不匹配；5 - 已开通；6 - 摘要校验失败
    String rncResultCode;

    public String getPersonDID() {
        return personDID;
    }

    public void setPersonDID(String personDID) {
        this.personDID = personDID;
    }

    public String getRncResult() {
        return rncResult;
    }

    public void setRncResult(String rncResult) {
        this.rncResult = rncResult;
    }

    /**
     * The code is a String, so success is tested as "0".equals(getRncResultCode()), not against an
     * int.
     */
    public String getRncResultCode() {
        return rncResultCode;
    }

    public void setRncResultCode(String rncResultCode) {
        this.rncResultCode = rncResultCode;
    }
}
