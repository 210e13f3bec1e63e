/*
 * Holds an id, certificate number, department, department id, manager status, mobile, name and
 * user name, all filled by the one constructor. The other String fields are not constructor
 * parameters.
 */
package com.lordevik.base.requestBean;

/**
 * Describe:修改业务经理信息
 */
public class ModifyBusiManRequest {

    /**
     * bmid : 1
     * certNo :
     * dept :
     * deptId :
     * isManager : 在职
     * mobile :
     * name : test1
     * userName :
     */

    String pcCode;

    String pageKey;
    String userName;
    String roleType;
    String isIntegrate;
    String telCode;

    Long bmid;
    String certNo;

    String dept;
    /**
     * bmid is a boxed Long and may be null. isManager is a String, and the block comment above
     * shows it holding a status word rather than a boolean.
     */
    public ModifyBusiManRequest(Long bmid, String certNo, String dept, String deptId, String isManager, String mobile, String name, String userName) {
        this.bmid = bmid;
        this.certNo = certNo;
        this.dept = dept;
        this.deptId = deptId;
        this.isManager = isManager;
        this.mobile = mobile;
        this.name = name;
        this.userName = userName;
    }

    /**
     * These four fields are declared after the constructor but belong to the same set it fills.
     */
    String deptId;
    String isManager;
    String mobile;
    String name;


}
