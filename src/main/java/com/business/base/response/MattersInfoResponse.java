/*
 * Describes one matter, a forensic order, as returned to the app: status, flag and time Strings,
 * several int ids, three child lists and one Proof object. It moves between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor walk the fields in the same order. On the
 * way out each list becomes a typed array, and on the way in it becomes a List again, so the two
 * methods must stay in step. Some fields are reachable through two accessor names that read and
 * write the same field.
 */
package com.business.base.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.business.base.baseModule.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MattersInfoResponse  implements  Parcelable {

    public MattersInfoResponse() {
    }


    String stage; // 1处于公证处的审核状态 1已完成  2 审核中  5审核失败
    String notary_type;  // 1 独立取证 2远程取证
    String userstore_flg; // 订单用户那端状态 1：已签字已上传区块链 2：未签字未上传区块链
    String userstore_dtime;  //订单用户那端上传区块链时间
    /**
     * The sponsor fields and the ids below are primitive ints, so a missing value reads as 0
     * rather than null.
     */
    int userstore_sponsor;  //订单用户那端上传区块链时间发送方
    String notarystore_flg; //订单公证处端状态 1：已签字已上传区块链 2：未签字未上传区块链
    String notarystore_dtime;  //订单公证处端状态  上传区块链时间
    int notarystore_sponsor;
    String notary_flg ; //订单公证处审核状态 4审核通过 2审核中 5审核失败 3审核不通过
    String notary_dtime;  //订单审核时间
    int notary_sponsor; //订单审核人
    String orderno; //订单号
    String address;
    String amount;

    int clerkUserId;
    int id;
    String name;
    String no;   //取证编号
    String occurTime;
    String status;
    String type;
    int customerId;

    String checkStatus; //审核状态
    String checkMessage;
    String remark; //备注
    String createTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * getProof and getProofs, and setProof and setProofs, all use the same proof field.
     */
    public Proof getProof() {
        return proof;
    }

    public void setProof(Proof proof) {
        this.proof = proof;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Shares notarystore_sponsor with getNotarystore_sponsorp and setNotarystore_sponsorp further
     * down.
     */
    public int getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(int notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    //证明
    Proof proof;



    public Proof getProofs() {
        return proof;
    }

    public void setProofs(Proof proofs) {
        this.proof = proofs;
    }

    /**
     * Reads values in the order writeToParcel wrote them. Each list is read as a Parcelable[] with
     * its element class's loader, copied into a typed array and wrapped by Arrays.asList. The
     * rebuilt lists are fixed-size: set works, but add or remove throws
     * UnsupportedOperationException. For example, an evidence list of 2 is written as a 2-element
     * array and comes back as a fixed-size list of 2.
     */
    protected MattersInfoResponse(Parcel in) {
        stage = in.readString();
        notary_type = in.readString();
        userstore_flg = in.readString();
        userstore_dtime = in.readString();
        userstore_sponsor = in.readInt();
        notarystore_flg = in.readString();
        notarystore_dtime = in.readString();
        notarystore_sponsor = in.readInt();
        notary_flg = in.readString();
        notary_dtime = in.readString();
        notary_sponsor = in.readInt();
        address = in.readString();
        amount = in.readString();
        clerkUserId = in.readInt();
        id = in.readInt();
        name = in.readString();
        no = in.readString();
        occurTime = in.readString();
        status = in.readString();
        type = in.readString();
        customerId = in.readInt();
        // writeToParcel never writes a null array, so pars is non-null when the parcel came from
        // this class. The typed toArray copy throws ArrayStoreException if any element is not a
        // MattersEvidence.
        Parcelable[] pars = in.readParcelableArray(MattersEvidence.class.getClassLoader());
        mattersEvidence = Arrays.asList(Arrays.asList(pars).toArray(new MattersEvidence[pars.length]));
        // The Role and RoleInfo lists follow the same read, copy and wrap steps. Each uses its own
        // class loader, so the element classes can be found when unparcelling.
        Parcelable[] pars_partorRole = in.readParcelableArray(Role.class.getClassLoader());
        partorRole = Arrays.asList(Arrays.asList(pars_partorRole).toArray(new Role[pars_partorRole.length]));
        Parcelable[] pars_roleListViews = in.readParcelableArray(RoleInfo.class.getClassLoader());
        roleListViews = Arrays.asList(Arrays.asList(pars_roleListViews).toArray(new RoleInfo[pars_roleListViews.length]));
        // proof may be null: writeParcelable accepts null, and readParcelable then returns null.
        proof = in.readParcelable(Proof.class.getClassLoader());

        // These five Strings were written after proof, so they are read after it. Moving any of
        // them would misalign every later value.
        orderno = in.readString();
        createTime = in.readString();
        checkStatus = in.readString();
        checkMessage = in.readString();
        remark = in.readString();
    }



    /**
     * A null list is written as an empty array. An empty list is
     * fine and comes back as an empty list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stage);
        parcel.writeString(notary_type);
        parcel.writeString(userstore_flg);
        parcel.writeString(userstore_dtime);
        // The int fields are written with writeInt between the Strings. Their exact positions
        // matter as much as their types.
        parcel.writeInt(userstore_sponsor);
        parcel.writeString(notarystore_flg);
        parcel.writeString(notarystore_dtime);
        parcel.writeInt(notarystore_sponsor);
        parcel.writeString(notary_flg);
        parcel.writeString(notary_dtime);
        parcel.writeInt(notary_sponsor);
        parcel.writeString(address);
        parcel.writeString(amount);
        parcel.writeInt(clerkUserId);
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(no);
        parcel.writeString(occurTime);
        parcel.writeString(status);
        parcel.writeString(type);
        parcel.writeInt(customerId);
        // Each element is written by its own writeToParcel, with the flags i passed through. The
        // three lists are written in the order evidence, Role, RoleInfo, which is the order the
        // constructor reads them.
        parcel.writeParcelableArray(mattersEvidence == null ? new MattersEvidence[0] : mattersEvidence.toArray(new MattersEvidence[mattersEvidence.size()]),i);
        parcel.writeParcelableArray(partorRole == null ? new Role[0] : partorRole.toArray(new Role[partorRole.size()]),i);
        parcel.writeParcelableArray(roleListViews == null ? new RoleInfo[0] : roleListViews.toArray(new RoleInfo[roleListViews.size()]),i);
        // proof goes right after the three arrays and before orderno. A null proof is allowed
        // here.
        parcel.writeParcelable(proof,i);
        parcel.writeString(orderno);
        parcel.writeString(createTime);
        parcel.writeString(checkStatus);
        parcel.writeString(checkMessage);
        parcel.writeString(remark);
    }

    /**
     * Android finds CREATOR by name to unparcel this type. createFromParcel hands the Parcel to
     * the protected constructor, and newArray only allocates a typed array of nulls.
     */
    public static final Creator<MattersInfoResponse> CREATOR = new Creator<MattersInfoResponse>() {
        @Override
        public MattersInfoResponse createFromParcel(Parcel in) {
            return new MattersInfoResponse(in);
        }

        @Override
        public MattersInfoResponse[] newArray(int size) {
            return new MattersInfoResponse[size];
        }
    };

    public String getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(String checkMessage) {
        this.checkMessage = checkMessage;
    }

    /**
     * Two setMattersEvidence overloads exist: this one takes any List, the other an ArrayList. An
     * ArrayList argument selects the more specific overload. Both store the reference without
     * copying it.
     */
    public void setMattersEvidence(List<MattersEvidence> mattersEvidence) {
        this.mattersEvidence = mattersEvidence;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getNotary_type() {
        return notary_type;
    }

    public void setNotary_type(String notary_type) {
        this.notary_type = notary_type;
    }

    public String getUserstore_flg() {
        return userstore_flg;
    }

    public void setUserstore_flg(String userstore_flg) {
        this.userstore_flg = userstore_flg;
    }

    public String getUserstore_dtime() {
        return userstore_dtime;
    }

    public void setUserstore_dtime(String userstore_dtime) {
        this.userstore_dtime = userstore_dtime;
    }

    public int getUserstore_sponsor() {
        return userstore_sponsor;
    }

    public void setUserstore_sponsor(int userstore_sponsor) {
        this.userstore_sponsor = userstore_sponsor;
    }

    public String getNotarystore_flg() {
        return notarystore_flg;
    }

    public void setNotarystore_flg(String notarystore_flg) {
        this.notarystore_flg = notarystore_flg;
    }

    public String getNotarystore_dtime() {
        return notarystore_dtime;
    }

    public void setNotarystore_dtime(String notarystore_dtime) {
        this.notarystore_dtime = notarystore_dtime;
    }

    /**
     * Reads the same notarystore_sponsor field as getNotarystore_sponsor; the two setters likewise
     * write one field.
     */
    public int getNotarystore_sponsorp() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsorp(int notarystore_sponsorp) {
        this.notarystore_sponsor = notarystore_sponsorp;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public String getNotary_dtime() {
        return notary_dtime;
    }

    public void setNotary_dtime(String notary_dtime) {
        this.notary_dtime = notary_dtime;
    }

    public int getNotary_sponsor() {
        return notary_sponsor;
    }

    public void setNotary_sponsor(int notary_sponsor) {
        this.notary_sponsor = notary_sponsor;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public static Creator<MattersInfoResponse> getCREATOR() {
        return CREATOR;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getClerkUserId() {
        return clerkUserId;
    }

    public void setClerkUserId(int clerkUserId) {
        this.clerkUserId = clerkUserId;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Null until it is set or unparcelled; writeToParcel writes a null list as an empty array.
     */
    List<MattersEvidence> mattersEvidence;


    /**
     * Returns the stored reference itself, so a caller's changes show up in this object and in a
     * later writeToParcel. After unparcelling, it is a fixed-size list.
     */
    public List<MattersEvidence> getMattersEvidence() {
        return mattersEvidence;
    }

    public void setMattersEvidence(ArrayList<MattersEvidence> mattersEvidence) {
        this.mattersEvidence = mattersEvidence;
    }


    /**
     * partorRole is null until set or unparcelled. Unparcelling data written by this class gives a
     * non-null list, which is empty if the list was null or empty.
     */
    List<Role> partorRole;

    public List<Role> getPartorRole() {
        return partorRole;
    }

    public void setPartorRole(List<Role> partorRole) {
        this.partorRole = partorRole;
    }

    /**
     * roleListViews follows the same null and unparcelling rules as partorRole and
     * mattersEvidence.
     */
    List<RoleInfo> roleListViews;

    public List<RoleInfo> getRoleListViews() {
        return roleListViews;
    }

    public void setRoleListViews(List<RoleInfo> roleListViews) {
        this.roleListViews = roleListViews;
    }




    /**
     * Returns 0 because the fields hold no file descriptors directly.
     */
    @Override
    public int describeContents() {
        return 0;
    }




}
