/*
 * Carries one evidence record made of path, time, digest and signature strings, plus the ef group,
 * ids and a file size. It can be passed between Android components as a Parcelable. Twenty-eight
 * values go through the parcel: writeToParcel writes them in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. The parcel
 * order is not the declaration order. id is declared first but travels eighth, and localFile and
 * localEfFile are declared near the middle of the class yet travel near the end. Any new field
 * must be added at the same position in both methods.
 */
package com.business.base.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleEvidence implements Parcelable {
    /**
     * id and filesize are longs, and forensicId and personInfoId are ints. All four default to 0,
     * so an unset value looks the same as a real 0.
     */
    long id;
    String crttime;
    String duration;
    String filepath;
    int forensicId;
    String name;
    String partorType;
    int personInfoId;
    String evname;
    String purpose;
    String digest;
    String usersign;
    String timesign;
    String timedigest;
    long  filesize;
    String fixtime;
    String createTime;
    String evidencePackageUUID;
    String obtainWay;
    /**
     * Each comma list declares separate package-private String fields that start as null.
     */
    String efEncCertSN,efFilepath,efFlag,efKeyEnc,efSymmetricKey;
    String efdigest,efusersign;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The no-argument constructor leaves every String null and every number 0. All values come
     * from setters or same-package field access.
     */
    public RoleEvidence() {
    }
    /**
     * This constructor is used only through CREATOR. Each read must match the type written at the
     * same position, or later fields are misread.
     */
    protected RoleEvidence(Parcel in) {
        crttime = in.readString();
        duration = in.readString();
        filepath = in.readString();
        forensicId = in.readInt();
        name = in.readString();
        partorType = in.readString();
        personInfoId = in.readInt();
        // id is read as a long at position eight, right after personInfoId, to mirror
        // writeToParcel.
        id = in.readLong();
        evname = in.readString();
        purpose = in.readString();
        digest = in.readString();
        usersign = in.readString();
        timesign = in.readString();
        timedigest = in.readString();
        // filesize is a long, so it uses readLong. A readInt here would consume the wrong number
        // of bytes and shift every field after it.
        filesize = in.readLong();;
        fixtime = in.readString();
        createTime = in.readString();
        // The seven ef strings travel as one run, in the same order as writeToParcel.
        efEncCertSN = in.readString();
        efFilepath = in.readString();
        efFlag = in.readString();
        efKeyEnc = in.readString();
        efSymmetricKey = in.readString();
        efdigest = in.readString();
        efusersign = in.readString();
        // localFile and localEfFile are declared further down but still travel inside the parcel,
        // between efusersign and evidencePackageUUID.
        localFile = in.readString();
        localEfFile = in.readString();
        // evidencePackageUUID and obtainWay are read last because they are written last.
        evidencePackageUUID = in.readString();
        obtainWay = in.readString();

    }

    public String getEvidencePackageUUID() {
        return evidencePackageUUID;
    }

    public void setEvidencePackageUUID(String evidencePackageUUID) {
        this.evidencePackageUUID = evidencePackageUUID;
    }

    public String getObtainWay() {
        return obtainWay;
    }

    public void setObtainWay(String obtainWay) {
        this.obtainWay = obtainWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUsersign() {
        return usersign;
    }

    public void setUsersign(String usersign) {
        this.usersign = usersign;
    }

    public String getTimesign() {
        return timesign;
    }

    public void setTimesign(String timesign) {
        this.timesign = timesign;
    }

    public String getTimedigest() {
        return timedigest;
    }

    public void setTimedigest(String timedigest) {
        this.timedigest = timedigest;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
    }

    public String getEvname() {
        return evname;
    }

    public void setEvname(String evname) {
        this.evname = evname;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
    /**
     * These two fields are declared mid-class but are still part of the parcel layout. Removing
     * them means changing both parcel methods.
     */
    String localFile;
    String localEfFile;

    public String getCrttime() {
        return crttime;
    }

    public void setCrttime(String crttime) {
        this.crttime = crttime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPartorType() {
        return partorType;
    }

    public void setPartorType(String partorType) {
        this.partorType = partorType;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public String getEfEncCertSN() {
        return efEncCertSN;
    }

    public void setEfEncCertSN(String efEncCertSN) {
        this.efEncCertSN = efEncCertSN;
    }

    public String getEfFilepath() {
        return efFilepath;
    }

    public void setEfFilepath(String efFilepath) {
        this.efFilepath = efFilepath;
    }

    public String getEfFlag() {
        return efFlag;
    }

    public void setEfFlag(String efFlag) {
        this.efFlag = efFlag;
    }

    public String getEfKeyEnc() {
        return efKeyEnc;
    }

    public void setEfKeyEnc(String efKeyEnc) {
        this.efKeyEnc = efKeyEnc;
    }

    public String getEfSymmetricKey() {
        return efSymmetricKey;
    }

    public void setEfSymmetricKey(String efSymmetricKey) {
        this.efSymmetricKey = efSymmetricKey;
    }

    public String getEfdigest() {
        return efdigest;
    }

    public void setEfdigest(String efdigest) {
        this.efdigest = efdigest;
    }

    public String getEfusersign() {
        return efusersign;
    }

    public void setEfusersign(String efusersign) {
        this.efusersign = efusersign;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getLocalEfFile() {
        return localEfFile;
    }

    public void setLocalEfFile(String localEfFile) {
        this.localEfFile = localEfFile;
    }

    /**
     * Returns the same static CREATOR instance that the Android Parcelable mechanism uses.
     */
    public static Creator<RoleEvidence> getCREATOR() {
        return CREATOR;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor. newArray(n) returns n null
     * slots.
     */
    public static final Creator<RoleEvidence> CREATOR = new Creator<RoleEvidence>() {
        @Override
        public RoleEvidence createFromParcel(Parcel in) {
            return new RoleEvidence(in);
        }

        @Override
        public RoleEvidence[] newArray(int size) {
            return new RoleEvidence[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract for the Parcel constructor: crttime first, obtainWay
        // last, 28 values in total.
        parcel.writeString(crttime);
        parcel.writeString(duration);
        parcel.writeString(filepath);
        parcel.writeInt(forensicId);
        parcel.writeString(name);
        parcel.writeString(partorType);
        parcel.writeInt(personInfoId);
        // id is written here, between personInfoId and evname, and not at the start.
        parcel.writeLong(id);
        parcel.writeString(evname);
        parcel.writeString(purpose);
        parcel.writeString(digest);
        parcel.writeString(usersign);
        parcel.writeString(timesign);
        parcel.writeString(timedigest);;
        // filesize is written with writeLong to match readLong on the reading side.
        parcel.writeLong(filesize);;
        parcel.writeString(fixtime);
        parcel.writeString(createTime);
        parcel.writeString(efEncCertSN);
        parcel.writeString(efFilepath);
        parcel.writeString(efFlag);
        parcel.writeString(efKeyEnc);
        parcel.writeString(efSymmetricKey);
        parcel.writeString(efdigest);
        parcel.writeString(efusersign);
        parcel.writeString(localFile);
        parcel.writeString(localEfFile);
        parcel.writeString(evidencePackageUUID);
        parcel.writeString(obtainWay);
    }
}
