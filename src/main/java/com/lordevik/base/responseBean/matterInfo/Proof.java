/*
 * Holds the cost, copy count, department, language, matter, purpose, use state and id values of a
 * proof as a Parcelable bean. writeToParcel writes its eleven fields in declaration order, and the
 * protected constructor reads them back in the same order. MattersInfoResponse parcels one of
 * these through writeParcelable and readParcelable, which go through CREATOR.
 */
package com.lordevik.base.responseBean.matterInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class Proof implements Parcelable{
    /**
     * The cost values are Strings, not numbers, so no arithmetic or rounding happens here.
     * totalCost is stored as given, not computed from copyCost and notarialCost.
     */
    String copyCost;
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
     * Reads in declaration order, where the ints sit at positions 2, 4 and 8 (copyNum, forensicId,
     * proposerId). Swapping a String read with an int read here misaligns every later value.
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
     * Leaves Strings null and ints 0, so a Proof can be built field by field through the setters.
     */
    public Proof() {
    }

    /**
     * Android finds this field by name when readParcelable rebuilds a Proof, so its name and
     * modifiers must stay as they are.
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

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, since only Strings and ints are written. Null Strings are
     * written as null markers and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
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
