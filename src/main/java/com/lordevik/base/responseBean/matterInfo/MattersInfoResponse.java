/*
 * Represents one matter: its stage and three groups of flag, time and sponsor values, a Proof, and
 * three lists of evidence, role and role-info entries. It also lets that whole tree travel through
 * an Android Parcel. writeToParcel writes the scalar fields first, then the three lists as
 * parcelable arrays, then the Proof, orderno and checkStatus. The Parcel constructor reads that
 * same sequence back and relies on each element class's CREATOR to rebuild the nested objects. The
 * two methods must stay in lockstep, and several fields can be reached through two accessor names
 * each.
 */
package com.lordevik.base.responseBean.matterInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MattersInfoResponse implements Parcelable {
    /**
     * stage is the first value in the parcel and notary_type the second.
     */
    String stage;
    /**
     * checkStatus is written to and read from the Parcel after orderno.
     */
    String checkStatus;
    String notary_type;
    /**
     * Three parallel groups follow (userstore, notarystore, notary). Each is a String flag, a
     * String time and an int sponsor, and they are parceled group by group in exactly this order.
     */
    String userstore_flg;
    String userstore_dtime;
    int userstore_sponsor;
    String notarystore_flg;
    String notarystore_dtime;
    int notarystore_sponsor;
    String notary_flg;
    String notary_dtime;
    int notary_sponsor;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public MattersInfoResponse() {
    }

    /**
     * getProof and getProofs both return this one field, and setProof and setProofs both replace
     * it, so either pair can be used interchangeably.
     */
    public Proof getProof() {
        return proof;
    }

    public void setProof(Proof proof) {
        this.proof = proof;
    }

    /**
     * proof may be null; writeParcelable records a null, and readParcelable then returns null in
     * its place.
     */
    Proof proof;
    String address, amount;
    /**
     * clerkUserId is an int here, while MattersEvidence keeps a long of the same name, so copying
     * a value from an evidence entry into this field needs a cast.
     */
    int clerkUserId, id;
    String name, no, occurTime, status, type;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Declared late, but parceled second to last, just before checkStatus.
     */
    String orderno;

    /**
     * This accessor and getNotarystore_sponsorp read the same field, and both setters write it.
     */
    public int getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(int notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
    }

    public Proof getProofs() {
        return proof;
    }

    public void setProofs(Proof proofs) {
        this.proof = proofs;
    }

    /**
     * writeToParcel calls size and toArray on each of these lists, so all three must be set before
     * the object is parceled. After unparcelling, each is a fixed-size list from Arrays.asList:
     * set works, but add or remove throws UnsupportedOperationException unless a setter has
     * replaced the list.
     */
    List<MattersEvidence> mattersEvidence;
    List<Role> partorRole;
    List<RoleInfo> roleListViews;
    /**
     * customerId is the last scalar in the parcel, read and written just before the evidence
     * array.
     */
    int customerId;

    /**
     * Reads every value in the exact sequence writeToParcel uses; changing one side alone shifts
     * all values that follow.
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
        // readParcelableArray returns a plain Parcelable array. Copying it through toArray into a
        // MattersEvidence array gives Arrays.asList the element type for List<MattersEvidence>;
        // for example, two parceled entries become a length-2 MattersEvidence array, with each
        // element carried over unchanged. An element of another class would make toArray throw
        // ArrayStoreException.
        Parcelable[] pars = in.readParcelableArray(MattersEvidence.class.getClassLoader());
        mattersEvidence = Arrays.asList(Arrays.asList(pars).toArray(new MattersEvidence[pars.length]));
        // Same copy pattern for the role list, using Role's class loader so its CREATOR can be
        // found.
        Parcelable[] pars_partorRole = in.readParcelableArray(Role.class.getClassLoader());
        partorRole = Arrays.asList(Arrays.asList(pars_partorRole).toArray(new Role[pars_partorRole.length]));
        // Same pattern for roleListViews with RoleInfo's class loader; this is the third and last
        // array in the parcel.
        Parcelable[] pars_roleListViews = in.readParcelableArray(RoleInfo.class.getClassLoader());
        roleListViews = Arrays.asList(Arrays.asList(pars_roleListViews).toArray(new RoleInfo[pars_roleListViews.length]));
        // The Proof is read after the three arrays and before orderno, mirroring the write
        // sequence.
        proof = in.readParcelable(Proof.class.getClassLoader());
        orderno = in.readString();
        checkStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stage);
        parcel.writeString(notary_type);
        parcel.writeString(userstore_flg);
        parcel.writeString(userstore_dtime);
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
        // toArray with an array sized to the list gives a typed array of exactly that length; for
        // example, three evidence entries are written as one parcelable array of length 3.
        parcel.writeParcelableArray(mattersEvidence.toArray(new MattersEvidence[mattersEvidence.size()]),i);
        parcel.writeParcelableArray(partorRole.toArray(new Role[partorRole.size()]),i);
        parcel.writeParcelableArray(roleListViews.toArray(new RoleInfo[roleListViews.size()]),i);
        parcel.writeParcelable(proof, i);
        parcel.writeString(orderno);
        parcel.writeString(checkStatus);
    }

    /**
     * Both setMattersEvidence overloads assign the same field. An argument whose static type is
     * ArrayList selects the other overload at compile time, and any other List selects this one.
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
     * Duplicate accessor names for notarystore_sponsor; both read and write the same field as
     * getNotarystore_sponsor and setNotarystore_sponsor.
     */
    public int getNotarystore_sponsorp() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsorp(int notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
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

    /**
     * Returns the same static CREATOR that Android reads directly from the field.
     */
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
     * Returns 0 because nothing written here is reported as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static, final and named CREATOR, because Android looks it up by that name
     * when unparcelling. newArray returns an array of nulls of the requested length.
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

    public List<MattersEvidence> getMattersEvidence() {
        return mattersEvidence;
    }

    public void setMattersEvidence(ArrayList<MattersEvidence> mattersEvidence) {
        this.mattersEvidence = mattersEvidence;
    }

    public List<Role> getPartorRole() {
        return partorRole;
    }

    public void setPartorRole(List<Role> partorRole) {
        this.partorRole = partorRole;
    }

    public List<RoleInfo> getRoleListViews() {
        return roleListViews;
    }

    public void setRoleListViews(List<RoleInfo> roleListViews) {
        this.roleListViews = roleListViews;
    }
}
