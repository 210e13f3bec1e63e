package com.lordevik.base.responseBean;

/**
 * Reply of users/companyLogin and users/login. roleCode 1 is the company administrator; companyId
 * 0 means the company is not certified yet; activateStatus 0 means the password must still be set.
 */
public class LoginResponse {

    int id;//uid
    int roleCode;
    int companyId;
    int activateStatus;

    public int getId() {
        return id;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getActivateStatus() {
        return activateStatus;
    }
}
