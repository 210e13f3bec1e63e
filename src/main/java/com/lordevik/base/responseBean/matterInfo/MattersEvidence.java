/*
 * Represents one evidence entry as a mutable bean that can be passed through an Android Parcel.
 * writeToParcel writes seventeen fields, and the protected Parcel constructor reads them back in
 * the same sequence. That sequence is what keeps each value in its own field, since a Parcel
 * carries no field names. CREATOR is what Android uses to rebuild instances, including when
 * MattersInfoResponse reads its list of these from its own parcel.
 */
package com.lordevik.base.responseBean.matterInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class MattersEvidence implements Parcelable {
    String crttime, duration, filepath, fixtime;
    int forensicId;
    String name, mattersType;
    long clerkUserId;
    String encryptName, evname;
    long filesize, id;
    String purpose;
    String digest;
    String usersign,timesign,timedigest;

    /**
     * Leaves every String null and every number 0; it exists beside the Parcel constructor so code
     * can build an instance field by field through the setters.
     */
    public MattersEvidence() {
    }

    /**
     * Reads in write order, not declaration order: fixtime comes seventh, after mattersType,
     * although it is declared fourth. Adding, removing or reordering a read here without the same
     * change in writeToParcel shifts every later value, and an int read where a long was written
     * misaligns the rest of the parcel.
     */
    protected MattersEvidence(Parcel in) {
        crttime = in.readString();
        duration = in.readString();
        filepath = in.readString();
        forensicId = in.readInt();
        name = in.readString();
        mattersType = in.readString();
        fixtime = in.readString();
        clerkUserId = in.readLong();
        encryptName = in.readString();
        evname = in.readString();
        filesize = in.readLong();
        id = in.readLong();
        purpose = in.readString();
        digest = in.readString();
        usersign = in.readString();
        timesign = in.readString();
        timedigest = in.readString();
    }

    /**
     * Returns the same static CREATOR object that Android reads directly from the field.
     */
    public static Creator<MattersEvidence> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR. newArray returns an array of the requested length filled with nulls.
     */
    public static final Creator<MattersEvidence> CREATOR = new Creator<MattersEvidence>() {
        @Override
        public MattersEvidence createFromParcel(Parcel in) {
            return new MattersEvidence(in);
        }

        @Override
        public MattersEvidence[] newArray(int size) {
            return new MattersEvidence[size];
        }
    };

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

    public  long getClerkUserId() {
        return clerkUserId;
    }

    public void setClerkUserId(long clerkUserId) {
        this.clerkUserId = clerkUserId;
    }

    public String getEncryptName() {
        return encryptName;
    }

    public void setEncryptName(String encryptName) {
        this.encryptName = encryptName;
    }

    public String getEvname() {
        return evname;
    }

    public void setEvname(String evname) {
        this.evname = evname;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }


    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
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

    public String getMattersType() {
        return mattersType;
    }

    public void setMattersType(String mattersType) {
        this.mattersType = mattersType;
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

    /**
     * Returns 0 because no field here is a file descriptor, the only content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, since only strings, ints and longs are written. A null
     * String is written by writeString as a null marker and comes back as null, so unset fields
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(crttime);
        parcel.writeString(duration);
        parcel.writeString(filepath);
        parcel.writeInt(forensicId);
        parcel.writeString(name);
        parcel.writeString(mattersType);
        parcel.writeString(fixtime);
        parcel.writeLong(clerkUserId);
        parcel.writeString(encryptName);
        parcel.writeString(evname);
        parcel.writeLong(filesize);
        parcel.writeLong(id);
        parcel.writeString(purpose);
        parcel.writeString(digest);
        parcel.writeString(usersign);
        parcel.writeString(timesign);
        parcel.writeString(timedigest);
    }
}
