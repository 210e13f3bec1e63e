/*
 * Holds one role entry (role code, name, person type, several ids, sub-roles, certificate picture
 * types, flags, intention text and partner details) and lets it cross Android component boundaries
 * as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two methods
 * together define one wire format. The getters and setters give direct access to the fields
 * without checks.
 */
package com.lordevik.base.baseModule;

import android.os.Parcel;
import android.os.Parcelable;

import com.business.base.baseModule.Evidence;

import java.util.ArrayList;

public class Role implements Parcelable {

    String role;
    String name;
    String personType;
    int id;
    int customerModelId;
    ArrayList<String> subroles;
    String gtype;
    boolean databind;
    boolean inplace;
    String number;
    String[] certPicType;
    boolean realNameCheck;
    boolean intentionState;//是否可以添加意向
    String intentionText;//意向文本

    String certNo;

    int customerId;


    String partorId;
    String partorName;


    ArrayList<Evidence> evidences;


    /**
     * Rebuilds a Role from a parcel produced by writeToParcel. Every read must match the
     * corresponding write in both position and type; if one read is moved, all later fields come
     * out of the wrong bytes. A new field therefore has to be added at the same position in both
     * methods.
     */
    protected Role(Parcel in) {
        certNo = in.readString();
        customerId = in.readInt();
        customerModelId = in.readInt();
        id = in.readInt();
        personType = in.readString();
        role = in.readString();
        partorId = in.readString();
        partorName = in.readString();

        name = in.readString();
        // Pairs with writeStringList in writeToParcel and builds a new list object, not the
        // instance that was written.
        subroles = in.createStringArrayList();
        gtype = in.readString();
        // Booleans travel as one byte each: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        databind = in.readByte() != 0;
        inplace = in.readByte() != 0;
        number = in.readString();
        // Pairs with writeStringArray in writeToParcel.
        certPicType = in.createStringArray();
        realNameCheck=in.readByte()!=0;
        intentionState=in.readByte()!=0;
        intentionText=in.readString();
    }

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

    /**
     * Returns the stored list itself, so changes made by a caller are visible through this Role.
     */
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

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(ArrayList<Evidence> evidences) {
        this.evidences = evidences;
    }

    /**
     * Sets only the partner id, partner name and role code. The int fields stay 0, the booleans
     * stay false and every other reference stays null until a setter fills it.
     */
    public Role(String partorId, String partorName, String role) {
        this.partorId = partorId;
        this.partorName = partorName;
        this.role = role;
    }

    /**
     * Leaves every field at its Java default for callers that fill the object through setters.
     */
    public Role() {


    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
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

    /**
     * Returns 0 because no field is a file descriptor that would need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads. The flags argument i is not used.
     */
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

        parcel.writeString(name);
        parcel.writeStringList(subroles);
        parcel.writeString(gtype);
        parcel.writeByte((byte) (databind ? 1 : 0));
        parcel.writeByte((byte) (inplace ? 1 : 0));
        parcel.writeString(number);
        parcel.writeStringArray(certPicType);
        parcel.writeByte((byte) (realNameCheck ? 1 : 0));
        parcel.writeByte((byte) (intentionState ? 1 : 0));
        parcel.writeString(intentionText);

    }
}
