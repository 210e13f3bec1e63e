/*
 * Carries one proof record of cost strings, counts, ids and text fields, and can cross Android
 * process or component boundaries as a Parcelable. Parcelable handling relies on two members
 * mirroring each other. writeToParcel emits the eleven fields in one fixed order, and the Parcel
 * constructor reads them back in that same order through CREATOR. Parcel data is an untagged
 * sequence, so both lists must change together. Adding, removing or reordering a field on one side
 * only shifts every later value into the wrong field.
 */
package com.business.base.response;

import android.os.Parcel;
import android.os.Parcelable;

public class Proof implements Parcelable {

    String copyCost;
    /**
     * copyNum, forensicId and proposerId are ints and default to 0. The cost fields are Strings
     * and default to null.
     */
    int copyNum;
    String dept;
    int forensicId;
    String language;
    String matter;
    String notarialCost;
    int proposerId;
    String purpose;
    String totalCost;
    String useState;

    /**
     * Reads values strictly in writeToParcel's order: String, int, String, int, four Strings, int,
     * then two Strings. Each read type must match the written type at that position.
     */
    protected Proof(Parcel in) {
        copyCost = in.readString();
        copyNum = in.readInt();
        dept = in.readString();
        forensicId = in.readInt();
        language = in.readString();
        matter = in.readString();
        notarialCost = in.readString();
        proposerId = in.readInt();
        purpose = in.readString();
        totalCost = in.readString();
        useState = in.readString();
    }

    /**
     * The no-argument constructor leaves every String null and every int 0.
     */
    public Proof() {
    }

    /**
     * Android uses this static CREATOR to rebuild Proof objects from a Parcel. For example,
     * newArray(3) returns an array of three null slots.
     */
    public static final Creator<Proof> CREATOR = new Creator<Proof>() {
        @Override
        public Proof createFromParcel(Parcel in) {
            return new Proof(in);
        }

        @Override
        public Proof[] newArray(int size) {
            return new Proof[size];
        }
    };

    public String getCopyCost() {
        return copyCost;
    }

    public void setCopyCost(String copyCost) {
        this.copyCost = copyCost;
    }

    public int getCopyNum() {
        return copyNum;
    }

    public void setCopyNum(int copyNum) {
        this.copyNum = copyNum;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getNotarialCost() {
        return notarialCost;
    }

    public void setNotarialCost(String notarialCost) {
        this.notarialCost = notarialCost;
    }

    public int getProposerId() {
        return proposerId;
    }

    public void setProposerId(int proposerId) {
        this.proposerId = proposerId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here defines the parcel layout that the Parcel constructor depends on. The
        // flags argument i is not used.
        parcel.writeString(copyCost);
        parcel.writeInt(copyNum);
        parcel.writeString(dept);
        parcel.writeInt(forensicId);
        parcel.writeString(language);
        parcel.writeString(matter);
        parcel.writeString(notarialCost);
        parcel.writeInt(proposerId);
        parcel.writeString(purpose);
        parcel.writeString(totalCost);
        parcel.writeString(useState);
    }
}
