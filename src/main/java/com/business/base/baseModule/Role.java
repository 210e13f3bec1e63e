/*
 * Holds one participant of a matter: identity, role, company, gender, binding and presence flags,
 * certificate types, real-name check and intention state. It also moves that participant between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same
 * fields in the same order, and each boolean travels as a single byte. The evidences list is not
 * written, so it is null in any copy rebuilt from a parcel.
 */
package com.business.base.baseModule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Role implements Parcelable {

    /**
     * personInfoId : 69
     * personType : IPT0000
     * role : ROLE0004
     * partorId : PT00001655
     */

    //人员信息
    String certNo;
    /**
     * These ids are plain ints, so an id that was never set reads as 0, not null.
     */
    int customerId;
    int customerModelId;
    int id;
    String personType;
    String role;
    String partorId;
    String partorName;
    String companyName;
    String name;
    /**
     * May be null. writeStringList and createStringArrayList carry a null list through the parcel
     * as null and keep element order.
     */
    ArrayList<String> subroles;
    String gtype;   //性别
    boolean databind;   //是否数据绑定为状态 false=添加、 true =已绑定
    boolean inplace;    //是不是在场 false=添加、 true =在场
    String  number;
    /**
     * A null array also comes back as null after parceling.
     */
    String[] certPicType; //证件类型   1  身份证   2 护照
    boolean realNameCheck;             //实名认证  true= 认证   false=未认证

    boolean  intentionState;             //true = 当事人  false =普通人意向
    String intentionText;           //意向文案  如：同意使用该数据，请ote on the use of the data，please vote on the use

    /**
     * Left out of writeToParcel and the Parcel constructor, so it is null on any Role rebuilt from
     * a parcel, even if the sender had set it.
     */
    List<Evidence>  evidences;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits because only strings, string
        // collections, ints and bytes are written.
        return 0;
    }

    /**
     * Fills only the three fields that name a participant and its role. Every other field stays
     * null, 0 or false.
     */
    public Role(String partorId,String partorName,String role){
        this.partorId  = partorId;
        this.partorName = partorName;
        this.role = role;
    }

    /**
     * Leaves every field at its default, to be filled later through the setters.
     */
    public Role(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or dropping one read
     * shifts every later value into the wrong field; for example, swapping the readInt calls for
     * customerId and customerModelId would silently exchange the two ids.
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
        companyName = in.readString();
        name = in.readString();
        subroles = in.createStringArrayList();
        gtype = in.readString();
        // Any non-zero byte counts as true; writeToParcel writes only 1 or 0.
        databind = in.readByte() != 0;
        inplace = in.readByte() != 0;
        number = in.readString();
        certPicType = in.createStringArray();
        realNameCheck = in.readByte() != 0;
        intentionState = in.readByte() != 0;
        intentionText = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds a Role from a Parcel. newArray
     * supplies typed Role arrays of the requested size.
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
     * Stores the caller's list itself, so later changes to that list show through getSubroles.
     */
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

    /**
     * Kept by reference like subroles, and never parceled.
     */
    public void setEvidences(List<Evidence> evidences) {
        this.evidences = evidences;
    }

    /**
     * Any new parceled field must be added here and in the Parcel constructor at the same
     * position, or reading falls out of step with writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certNo);
        dest.writeInt(customerId);
        dest.writeInt(customerModelId);
        dest.writeInt(id);
        dest.writeString(personType);
        dest.writeString(role);
        dest.writeString(partorId);
        dest.writeString(partorName);
        dest.writeString(companyName);
        dest.writeString(name);
        dest.writeStringList(subroles);
        dest.writeString(gtype);
        dest.writeByte((byte) (databind ? 1 : 0));
        dest.writeByte((byte) (inplace ? 1 : 0));
        dest.writeString(number);
        dest.writeStringArray(certPicType);
        dest.writeByte((byte) (realNameCheck ? 1 : 0));
        dest.writeByte((byte) (intentionState ? 1 : 0));
        dest.writeString(intentionText);
    }
}
