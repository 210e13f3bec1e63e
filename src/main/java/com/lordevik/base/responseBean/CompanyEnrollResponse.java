/*
 * Holds a company enrollment result: a code and message plus the legal representative's DID and
 * digest registration result, read through getters only.
 */
package com.lordevik.base.responseBean;

public class CompanyEnrollResponse {

    //公司法定代表人DID
    String corpPersonDID;
    //加密哈稀结果
    String corpRncResult;
    //公司法定代表人加密哈稀注册结果
    String corpRncResultCode;
   //结果码
    String retCode;
    //结果信息
    String retMessage;

    /**
     * retCode here is a String, unlike the long in AuthPersonResponse, so compare it as text.
     */
    public String getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public String getCorpPersonDID() {
        return corpPersonDID;
    }

    public String getCorpRncResult() {
        return corpRncResult;
    }

    public String getCorpRncResultCode() {
        return corpRncResultCode;
    }
}
