/*
 * Holds one evidence record for a role and passes it between Android components as a Parcelable.
 * Its fields include names, a purpose, a file path and size, and several digest and sign strings.
 * writeToParcel writes the fields in an order that differs from their declaration order, starting
 * with crttime. The protected Parcel constructor reads them in that same order, so the two method
 * bodies must be kept in step. RoleInfo parcels lists of these objects, and it relies on this
 * class's CREATOR to turn them back into objects.
 */
package com.lordevik.base.responseBean.matterInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleEvidence implements Parcelable {
    int id;
    String evname;
    String purpose;
    String crttime;
    String duration;
    String partorType;
    String filepath;
    int forensicId;
    String name;
    int personInfoId;

    String digest;
    String usersign;
    String timesign;
    String timedigest;
    /**
     * Kept as a long and sent with writeLong, so sizes beyond the int range survive the Parcel.
     */
    long filesize;
    String fixtime;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves every int at 0, filesize at 0 and every String null until setters fill them.
     */
    public RoleEvidence() {
    }

    /**
     * Mirrors writeToParcel exactly. Here id is read eighth, after personInfoId, and not first as
     * its declaration suggests.
     */
    protected RoleEvidence(Parcel in) {
        crttime = in.readString();
        duration = in.readString();
        filepath = in.readString();
        forensicId = in.readInt();
        name = in.readString();
        partorType = in.readString();
        personInfoId = in.readInt();
        id = in.readInt();
        evname = in.readString();
        purpose = in.readString();
        digest = in.readString();
        usersign = in.readString();
        timesign = in.readString();
        timedigest = in.readString();
        // readLong consumes the eight bytes written by writeLong. Reading it with readInt would
        // shift fixtime and corrupt it.
        filesize = in.readLong();
        fixtime = in.readString();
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

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are part of the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(crttime);
        parcel.writeString(duration);
        parcel.writeString(filepath);
        parcel.writeInt(forensicId);
        parcel.writeString(name);
        parcel.writeString(partorType);
        parcel.writeInt(personInfoId);
        parcel.writeInt(id);
        parcel.writeString(evname);
        parcel.writeString(purpose);
        parcel.writeString(digest);
        parcel.writeString(usersign);
        parcel.writeString(timesign);
        parcel.writeString(timedigest);
        parcel.writeLong(filesize);
        parcel.writeString(fixtime);
    }

    /**
     * RoleInfo's readParcelableArray reaches this CREATOR through the class name stored with each
     * element. createFromParcel delegates to the protected constructor. newArray returns an array
     * of nulls of the requested size.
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

}
