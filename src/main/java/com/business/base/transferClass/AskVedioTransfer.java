/*
 * Plain holder with one getter and one setter per field and no logic. A caller fills it, it is
 * turned into text, and the receiving side rebuilds it and reads the fields back. Serializing goes
 * through the getters and rebuilding through the setters, so a field added without both would not
 * make the trip.
 */
package com.business.base.transferClass;

import com.business.base.baseModule.Role;
import com.business.base.response.RoleInfo;
import java.util.ArrayList;

/**
 * What a remote video question carries about the matter and the asker. It travels as fastjson text
 * (intent extra "askerJson") into the call, so every field has a getter as well as a setter.
 */
public class AskVedioTransfer {

    /**
     * The matter id is an int while uid below is a long, so the receiving side must read each with
     * its own type.
     */
    int forensicId;
    String no;
    String amount;
    String userName;
    long uid;
    String address;
    String certNo;
    String persionDID;
    String companyName;
    String mobile;
    /**
     * roles and roleInfo are nested objects that are turned into text and back along with this
     * one, so Role and RoleInfo must be readable that way for them to arrive filled.
     */
    ArrayList<Role> roles;
    RoleInfo roleInfo;

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getPersionDID() {
        return persionDID;
    }

    public void setPersionDID(String persionDID) {
        this.persionDID = persionDID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ArrayList<Role> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<Role> roles) {
        this.roles = roles;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
