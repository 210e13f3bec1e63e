/*
 * Carries one role's data: cert, intention, mobile, rnc, role and createtime fields, plus an
 * optional list of RoleEvidence. It can be passed between Android components as a Parcelable.
 * writeToParcel writes twenty scalar fields and then the evidence list as an array. The Parcel
 * constructor, called through CREATOR, reads them back in the same order and rebuilds the list.
 * Each RoleEvidence in the list is written and read through its own parcel methods, so a layout
 * change in RoleEvidence also affects RoleInfo parcels. Both sides must stay in step whenever a
 * field is added or moved.
 */
package com.business.base.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class RoleInfo implements Parcelable {

    /**
     * Each comma list declares separate package-private fields. Strings start as null and the four
     * ints start at 0.
     */
    String busiLicUri,
            certNo;
    int certType;
    String certUri1,
            certUri2, companyName;
    int forensicId;
    String intentionState, intentionText, intentionUri;
    String mobile,
            name;
    int personInfoId;
    String personType;
    int realNameCertId;
    String rncChannel,
            rncResult,
            rncResultCode;
    String role;



    /**
     * createtime is the only private field here. Same-package code must use its accessors, while
     * the other fields can be reached directly.
     */
    private String createtime;

    /**
     * The no-argument constructor leaves roleEvidences null, not an empty list.
     */
    public RoleInfo() {

    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**证据数据*/
    List<RoleEvidence> roleEvidences;

    /**
     * Reads the twenty scalar fields in writeToParcel's order, then the evidence array. A type or
     * order mismatch at any position corrupts every later field.
     */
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
        // createtime is read after role and before the array, matching its write position.
        createtime = in.readString();
        // RoleEvidence's class loader is passed so the parcel can locate RoleEvidence's CREATOR
        // when rebuilding each element.
        Parcelable[] parcelables = in.readParcelableArray(RoleEvidence.class.getClassLoader());
        // A null array leaves roleEvidences null. A zero-length array still passes this check and
        // becomes an empty list.
        if (parcelables != null) {
            // The elements are copied into a RoleEvidence[] so the list is typed, then wrapped by
            // Arrays.asList. The resulting list has a fixed size: set works, but add or remove
            // throws UnsupportedOperationException. For example, two written items come back as a
            // fixed list of size 2.
            roleEvidences = Arrays.asList(Arrays.asList(parcelables).toArray(new RoleEvidence[parcelables.length]));
        }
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
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setRoleEvidences(List<RoleEvidence> roleEvidences) {
        this.roleEvidences = roleEvidences;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The scalar order here must match the Parcel constructor exactly, from busiLicUri through
        // createtime.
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
        parcel.writeString(createtime);
        // always written (null marks a missing list) so the reader stays aligned
        parcel.writeParcelableArray(roleEvidences != null ? roleEvidences.toArray(new RoleEvidence[roleEvidences.size()]) : null, i);
    }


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
