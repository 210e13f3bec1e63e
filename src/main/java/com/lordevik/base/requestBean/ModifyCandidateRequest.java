/*
 * Holds a candidate id, name, person type and role, plus an optional mobile number. The
 * four-argument constructor leaves mobile null, and both constructors share the same leading
 * parameter order.
 */
package com.lordevik.base.requestBean;

//修改候选人请求参数
public class ModifyCandidateRequest {
    int cid;
    String name;
    String personType;
    String role;
    String mobile;

    public ModifyCandidateRequest(int cid, String name, String personType, String role, String mobile) {
        this.cid = cid;
        this.name = name;
        this.personType = personType;
        this.role = role;
        this.mobile = mobile;
    }

    public ModifyCandidateRequest(int cid, String name, String personType, String role) {
        this.cid = cid;
        this.name = name;
        this.personType = personType;
        this.role = role;
    }
}
