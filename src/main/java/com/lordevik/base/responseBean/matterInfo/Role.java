/*
 * Carries one party's role data for a matter and moves it between Android components as a
 * Parcelable. Values are package-private fields filled through setters or the three-argument
 * constructor. writeToParcel flattens them in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence. Parcel data has
 * no field names, so a field must sit at the same position in both methods, or every later value
 * is read from the wrong offset.
 */
package com.lordevik.base.responseBean.matterInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.business.base.baseModule.Evidence;

import java.util.ArrayList;
import java.util.List;

public class Role implements Parcelable {

    String partorId;
    String partorName;
    String companyName;
    String name;
    String number;
    /**
     * May be null. After a round trip through a Parcel, a null list comes back as null and an
     * empty list comes back empty.
     */
    ArrayList<String> subroles;
    String certNo;
    int customerId;
    int customerModelId;
    int id;
    String personType;
    String role;
    String gtype;
    /**
     * Booleans travel through the Parcel as one byte each, 1 for true and 0 for false.
     */
    boolean databind;
    boolean inplace;
    /**
     * Sent with writeStringArray and rebuilt with createStringArray, so null stays null and
     * element order is kept.
     */
    String[] certPicType;
    boolean realNameCheck;
    boolean intentionState;

    List<Evidence> evidences;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    String intentionText;

    public String getPartorId() {
        return partorId;
    }

    public void setPartorId(String partorId) {
        this.partorId = partorId;
    }

    public String getPartorName() {
        return partorName;
    }

    public void setPartorName(String partorName) {
        this.partorName = partorName;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public boolean isDatabind() {
        return databind;
    }
    public void setDatabind(boolean databind) {
        this.databind = databind;
    }

    public boolean isInplace() {
        return inplace;
    }

    public void setInplace(boolean inplace) {
        this.inplace = inplace;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubroles(ArrayList<String> subroles) {
        this.subroles = subroles;
    }
    public ArrayList<String> getSubroles() {
        return subroles;
    }

    public String[] getCertPicType() {
        return certPicType;
    }

    public void setCertPicType(String[] certPicType) {
        this.certPicType = certPicType;
    }

    public boolean isRealNameCheck() {
        return realNameCheck;
    }

    public void setRealNameCheck(boolean realNameCheck) {
        this.realNameCheck = realNameCheck;
    }

    public boolean isIntentionState() {
        return intentionState;
    }

    public void setIntentionState(boolean intentionState) {
        this.intentionState = intentionState;
    }

    public String getIntentionText() {
        return intentionText;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }

    public List<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(List<Evidence> evidences) {
        this.evidences = evidences;
    }

    /**
     * Sets only these three fields. The ints stay 0, the booleans false and every other reference
     * null until a setter is called.
     */
    public Role(String partorId, String partorName, String role) {
        this.partorId = partorId;
        this.partorName = partorName;
        this.role = role;
    }

    public Role() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(certNo);
        parcel.writeInt(customerId);
        parcel.writeInt(customerModelId);
        parcel.writeInt(id);
        parcel.writeString(personType);
        parcel.writeString(role);
        parcel.writeString(partorId);
        parcel.writeString(partorName);
        parcel.writeString(companyName);
        parcel.writeString(name);
        // writeStringList records the list length, or a null marker, before the strings, which
        // lets createStringArrayList on the read side size the list or return null.
        parcel.writeStringList(subroles);
        parcel.writeString(gtype);
        parcel.writeByte((byte) (databind ? 1:0));
        parcel.writeByte((byte) (inplace ? 1:0));
        parcel.writeString(number);
        parcel.writeStringArray(certPicType);
        parcel.writeByte((byte) (realNameCheck ? 1:0));
        parcel.writeByte((byte) (intentionState ? 1:0));
        parcel.writeString(intentionText);
    }

    /**
     * Reads must mirror writeToParcel step for step. Swapping the reads of customerId and
     * customerModelId would silently exchange those two ints. Moving a readString ahead of a
     * readInt would misread every value after it.
     */
    protected Role(Parcel in){
        certNo = in.readString();
        customerId = in.readInt();
        customerModelId = in.readInt();
        id = in.readInt();
        personType = in.readString();
        role = in.readString();
        partorId = in.readString();
        partorName = in.readString();
        companyName = in.readString();
        name = in.readString();
        subroles = in.createStringArrayList();
        gtype = in.readString();
        // Any nonzero byte counts as true, so the 1/0 bytes written above decode back to the same
        // booleans.
        databind = in.readByte() != 0;
        inplace = in.readByte() != 0;
        number = in.readString();
        certPicType = in.createStringArray();
        realNameCheck = in.readByte() != 0;
        intentionState = in.readByte() != 0;
        intentionText = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild a Role. newArray only allocates
     * a Role array of the given size with every slot null, and is used when a typed Role array is
     * read.
     */
    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };


}
