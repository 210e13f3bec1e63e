/*
 * Holds one staff member's details: names, mobile, certificate number, department name with its
 * id, and a manager flag kept as a String code.
 */
package com.lordevik.base.responseBean;

/**
 * Reply of company/busiManDetail: one staff member.
 */
public class StaffResponse {

    String name;
    String userName;
    String mobile;
    String certNo;
    String dept;//部门名称
    /**
     * deptId goes with the dept name. As a long it is zero when never assigned.
     */
    long deptId;
    String isManager;//1 部门管理员 2 工作人员

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getDept() {
        return dept;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getIsManager() {
        return isManager;
    }
}
