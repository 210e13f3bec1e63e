/*
 * Holds one person's details within a matter, together with their list of RoleEvidence records,
 * and passes it between Android components as a Parcelable. writeToParcel writes nineteen string
 * and int fields and then the evidence list as a Parcelable array. The protected Parcel
 * constructor reads back the same nineteen values in the same order and rebuilds the list from
 * that array. Reordering any write without the matching read shifts every later value.
 */
package com.lordevik.base.responseBean.matterInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class RoleInfo implements Parcelable {
    String busiLicUri;
    String certNo;
    int certType;
    String certUri1;
    String certUri2;
    String companyName;
    int forensicId;
    String intentionState;
    String intentionText;
    String intentionUri;
    String mobile;
    String name;
    int personInfoId;
    String personType;
    int realNameCertId;
    String rncChannel;
    String rncResult;
    String rncResultCode;
    String role;
    /**
     * It is null when unset or when a null list was parcelled. A list rebuilt from a Parcel is
     * fixed-size, so add or remove on it throws UnsupportedOperationException.
     */
    List<RoleEvidence> roleEvidences;

    /**
     * Leaves ints at 0 and every reference, including roleEvidences, null.
     */
    public RoleInfo() {
    }

    protected RoleInfo(Parcel in) {
        busiLicUri = in.readString();
        certNo = in.readString();
        certType = in.readInt();
        certUri1 = in.readString();
        certUri2 = in.readString();
        companyName = in.readString();
        forensicId = in.readInt();
        intentionState = in.readString();
        intentionText = in.readString();
        intentionUri = in.readString();
        mobile = in.readString();
        name = in.readString();
        personInfoId = in.readInt();
        personType = in.readString();
        realNameCertId = in.readInt();
        rncChannel = in.readString();
        rncResult = in.readString();
        rncResultCode = in.readString();
        role = in.readString();

        // The RoleEvidence class loader lets readParcelableArray resolve the class name written
        // with each element and reach RoleEvidence.CREATOR. A null array written by writeToParcel
        // comes back as null.
        Parcelable[] parcelables = in.readParcelableArray(RoleEvidence.class.getClassLoader());
        // The untyped Parcelable[] is copied into a RoleEvidence[] of equal length and wrapped by
        // Arrays.asList. For example, two parcelled evidences give Parcelable[2], then
        // RoleEvidence[2], then a fixed-size list of size 2. A zero-length array gives an empty
        // list, not null.
        roleEvidences = parcelables == null ? null : Arrays.asList(Arrays.asList(parcelables).toArray(new RoleEvidence[parcelables.length]));
    }

    public String getBusiLicUri() {
        return busiLicUri;
    }

    public void setBusiLicUri(String busiLicUri) {
        this.busiLicUri = busiLicUri;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public int getCertType() {
        return certType;
    }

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getIntentionState() {
        return intentionState;
    }

    public void setIntentionState(String intentionState) {
        this.intentionState = intentionState;
    }

    public String getIntentionText() {
        return intentionText;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }

    public String getIntentionUri() {
        return intentionUri;
    }

    public void setIntentionUri(String intentionUri) {
        this.intentionUri = intentionUri;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public int getRealNameCertId() {
        return realNameCertId;
    }

    public void setRealNameCertId(int realNameCertId) {
        this.realNameCertId = realNameCertId;
    }

    public String getRncChannel() {
        return rncChannel;
    }

    public void setRncChannel(String rncChannel) {
        this.rncChannel = rncChannel;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<RoleEvidence> getRoleEvidences() {
        return roleEvidences;
    }

    /**
     * Stores the caller's list reference as given. Later changes to that list show up here and in
     * the next writeToParcel.
     */
    public void setRoleEvidences(List<RoleEvidence> roleEvidences) {
        this.roleEvidences = roleEvidences;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors appear in the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(busiLicUri);
        parcel.writeString(certNo);
        parcel.writeInt(certType);
        parcel.writeString(certUri1);
        parcel.writeString(certUri2);
        parcel.writeString(companyName);
        parcel.writeInt(forensicId);
        parcel.writeString(intentionState);
        parcel.writeString(intentionText);
        parcel.writeString(intentionUri);
        parcel.writeString(mobile);
        parcel.writeString(name);
        parcel.writeInt(personInfoId);
        parcel.writeString(personType);
        parcel.writeInt(realNameCertId);
        parcel.writeString(rncChannel);
        parcel.writeString(rncResult);
        parcel.writeString(rncResultCode);
        parcel.writeString(role);
        // A null list is written as a null array and an empty list as a zero-length array, which
        // keeps the two cases apart after reading. The flags i are passed on to each
        // RoleEvidence's own writeToParcel.
        parcel.writeParcelableArray(roleEvidences == null ? null : roleEvidences.toArray(new RoleEvidence[roleEvidences.size()]),i);
    }

    /**
     * Android looks up this public static CREATOR to rebuild RoleInfo objects. newArray allocates
     * a RoleInfo array of the given size filled with nulls.
     */
    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };
}
