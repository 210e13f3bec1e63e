/*
 * Holds a candidate entry and lets Android pass it between components inside a Parcel.
 * writeToParcel writes ten values in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the entry point Android uses to rebuild objects from a parcel. The
 * other methods are plain accessors.
 */
package com.lordevik.base.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleCandidate  implements Parcelable {
    String certNo;
    int customerId;
    int customerModelId;
    int id;
    String name;
    String role;
    /**
     * Declared after role, but both parcel methods handle personType before role; what must match
     * is the parcel order, not the order of declaration.
     */
    String personType;

    private String certUri1;
    private String certUri2;
    private String mobile;

    public String getCertUri1() {
        return certUri1;
    }

    public void setCertUri1(String certUri1) {
        this.certUri1 = certUri1;
    }

    public String getCertUri2() {
        return certUri2;
    }

    public void setCertUri2(String certUri2) {
        this.certUri2 = certUri2;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * This is the only constructor and it is protected, so instances come from CREATOR, subclasses
     * or same-package code. Its reads must mirror writeToParcel exactly: swapping two readString
     * calls, for example role and personType, silently puts each value into the other field.
     */
    protected RoleCandidate(Parcel in) {
        certNo = in.readString();
        customerId = in.readInt();
        customerModelId = in.readInt();
        id = in.readInt();
        name = in.readString();
        personType = in.readString();
        role = in.readString();
        certUri1 = in.readString();
        certUri2 = in.readString();
        mobile = in.readString();

    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerModelId() {
        return customerModelId;
    }

    public void setCustomerModelId(int customerModelId) {
        this.customerModelId = customerModelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the format the Parcel constructor reads; to add a field, put the
        // matching write and read calls at the same position in both methods.
        parcel.writeString(certNo);
        parcel.writeInt(customerId);
        parcel.writeInt(customerModelId);
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(personType);
        parcel.writeString(role);

        parcel.writeString(certUri1);
        parcel.writeString(certUri2);
        parcel.writeString(mobile);

    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling; without it,
     * reading a RoleCandidate from a Parcel fails.
     */
    public static final Creator<RoleCandidate> CREATOR = new Creator<RoleCandidate>() {
        @Override
        public RoleCandidate createFromParcel(Parcel in) {
            return new RoleCandidate(in);
        }

        @Override
        public RoleCandidate[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RoleCandidate[size];
        }
    };
}
