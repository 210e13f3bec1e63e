/*
 * Holds one user's account, company, certificate, department and role details as a mutable bean
 * with a getter and a setter per field; it has no logic, no validation and no serialization code
 * of its own. Its fields are package-private, so other classes in this package can also read or
 * write them directly without going through the accessors.
 */
package com.lordevik.base.responseBean;

import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance whose Strings and
 * list are null and whose int and long fields are 0 until setters run.
 */
public class UserInfor {
    /**
     * The getters for these three fields sit in the middle of the class, but their setters come
     * after setUsername, so check both places when renaming or adding one.
     */
    String companyResultCode, companyResultText, personDID;
    String enterpriseDID;
    /**
     * Four certificate-related strings, each with its own getter and setter; nothing here requires
     * them to be set together or checks that they agree.
     */
    String certNet, certPath, certEncCertSN, certAlias;
    /**
     * Declared as ArrayList rather than List, so both accessors require that concrete type. The
     * setter keeps the caller's list object and the getter returns that same object, so a change
     * made through either reference shows through the other.
     */
    ArrayList<CompanyScope> companyScope;
    /**
     * Plain ints: an unset one reads as 0, so through these fields a caller cannot tell a value
     * that was never provided from a real 0.
     */
    int activateStatus, id, companyId, roleCode;
    /**
     * Flag-like values such as userstore_flg are Strings, not booleans, and are returned exactly
     * as stored; any meaning of their values is decided by the code that reads them.
     */
    String companyLogoUri, companyName, email, mobile, realName, rncResult, rncResultCode,
            roleName, username, appstyle, companyAuthCode, companyAuthResult, certNo, companyAdminName, userstore_flg;

    /**
     * isManager is also a String, so tests on it must compare strings; it has no boolean accessor.
     */
    String isManager, roleType, deptName, companyRecordTelNo, notary_flg, notarystore_flg;
    /**
     * deptId is a long, while the other ids in this class are int. Storing it in an int elsewhere
     * needs an explicit cast that can drop high bits.
     */
    long deptId;
    /**
     * checkStatus is the last field declared, but its accessors are among the first methods in the
     * class.
     */
    String checkStatus;


    public String getCompanyRecordTelNo() {
        return companyRecordTelNo;
    }

    public void setCompanyRecordTelNo(String companyRecordTelNo) {
        this.companyRecordTelNo = companyRecordTelNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCertNet() {
        return certNet;
    }

    public void setCertNet(String certNet) {
        this.certNet = certNet;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public String getCertEncCertSN() {
        return certEncCertSN;
    }

    public void setCertEncCertSN(String certEncCertSN) {
        this.certEncCertSN = certEncCertSN;
    }

    public String getCertAlias() {
        return certAlias;
    }

    public void setCertAlias(String certAlias) {
        this.certAlias = certAlias;
    }

    /**
     * May return null if setCompanyScope was never called; callers iterating the result must allow
     * for that.
     */
    public ArrayList<CompanyScope> getCompanyScope() {
        return companyScope;
    }

    public void setCompanyScope(ArrayList<CompanyScope> companyScope) {
        this.companyScope = companyScope;
    }

    public String getCompanyAdminName() {
        return companyAdminName;
    }

    public void setCompanyAdminName(String companyAdminName) {
        this.companyAdminName = companyAdminName;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    /**
     * activateStatus has its getter here, but its setter appears further down after setUsername.
     */
    public int getActivateStatus() {
        return activateStatus;
    }

    public String getEnterpriseDID() {
        return enterpriseDID;
    }

    public String getPersonDID() {
        return personDID;
    }

    public String getCompanyResultCode() {
        return companyResultCode;
    }

    public String getCompanyResultText() {
        return companyResultText;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCompanyAuthCode() {
        return companyAuthCode;
    }

    public void setCompanyAuthCode(String companyAuthCode) {
        this.companyAuthCode = companyAuthCode;
    }

    public String getCompanyAuthResult() {
        return companyAuthResult;
    }

    public void setCompanyAuthResult(String companyAuthResult) {
        this.companyAuthResult = companyAuthResult;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyLogoUri() {
        return companyLogoUri;
    }

    public void setCompanyLogoUri(String companyLogoUri) {
        this.companyLogoUri = companyLogoUri;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
    /**
     * Setters for activateStatus and the three fields declared first; their getters appear earlier
     * in the class.
     */
    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }

    public void setEnterpriseDID(String enterpriseDID) {
        this.enterpriseDID = enterpriseDID;
    }

    public void setPersonDID(String personDID) {
        this.personDID = personDID;
    }

    public void setCompanyResultCode(String companyResultCode) {
        this.companyResultCode = companyResultCode;
    }

    public void setCompanyResultText(String companyResultText) {
        this.companyResultText = companyResultText;
    }

    public String getUserstore_flg() {
        return userstore_flg;
    }

    public void setUserstore_flg(String userstore_flg) {
        this.userstore_flg = userstore_flg;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public String getNotarystore_flg() {
        return notarystore_flg;
    }

    public void setNotarystore_flg(String notarystore_flg) {
        this.notarystore_flg = notarystore_flg;
    }
}
