/*
 * Holds one participant entry as three strings with plain getter/setter pairs; all three are null
 * until set.
 */
package com.lordevik.base.responseBean;

/**
 * 参与方
 */
public class Role{
    String partorId;
    /**
     * This field has the same name as the class, but getRole returns this string, not a Role.
     */
    String role;
    String partorName;

    public String getPartorId() {
        return partorId;
    }

    public void setPartorId(String partorId) {
        this.partorId = partorId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPartorName() {
        return partorName;
    }

    public void setPartorName(String partorName) {
        this.partorName = partorName;
    }
}
