/*
 * Maps one row of the uploadFile table through xUtils database annotations: each annotated field
 * becomes the column named in its @Column attribute, and id is the primary key. The class holds no
 * logic. Callers fill the fields through setters before saving and read them back through getters
 * after a query. Times, digests, signatures and paths are all kept as strings, while uid and
 * filesize are longs and id is an int.
 */
package com.business.base.request;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name comes only from this annotation, so renaming the class or moving its fields
 * leaves the table unchanged, while editing this value points the bean at a different table.
 */
@Table(name = "uploadFile")
public class UploadMattersEvidenceBean {

    /**
     * Primary key of the row. The table is keyed on this int rather than on uid or
     * evidencePackageUUID, and neither of those columns carries a uniqueness setting here.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "uid")
    private long uid;
    @Column(name = "modelId")
    private String modelId;
    @Column(name = "evidencePackageUUID")
    private String evidencePackageUUID;
    /**
     * This column shares its name with the table, but the two are separate strings, so editing one
     * does not change the other.
     */
    @Column(name = "uploadFile")
    private String uploadFile;
    @Column(name = "fixtime")
    private String fixtime;
    @Column(name = "digest")
    private String digest;
    @Column(name = "efdigest")
    private String efdigest;
    /**
     * Stored as a long, so sizes beyond the int range fit, and a row whose size was never set
     * holds 0.
     */
    @Column(name = "filesize")
    private long filesize;
    /**
     * createTime, fixtime and duration are plain strings, and this class neither checks nor
     * converts their format.
     */
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "duration")
    private String duration;

    @Column(name = "address")
    private String address;
    @Column(name = "name")
    private String name;
    @Column(name = "type")
    private String type;

    @Column(name = "usersign")
    private String usersign;
    @Column(name = "timesign")
    private String timesign;
    @Column(name = "timedigest")
    private String timedigest;

    //    加密证据时用的
    @Column(name = "efEncCertSN")
    private String efEncCertSN;
    /**
     * efSymmetricKey, efKeyEnc and efFlag sit under the note above together with efEncCertSN and
     * are stored as opaque strings with no validation in this class.
     */
    @Column(name = "efSymmetricKey")
    private String efSymmetricKey;
    @Column(name = "efKeyEnc")
    private String efKeyEnc;
    @Column(name = "efFlag")
    private String efFlag;

    @Column(name = "obtainWay")
    private String obtainWay;
    @Column(name = "evname")
    private String evname;
    @Column(name = "purpose")
    private String purpose;

    /**
     * efFilepath and filepath are separate columns, so a row can carry two paths, and setting one
     * leaves the other untouched.
     */
    @Column(name = "efFilepath")
    private String efFilepath;
    @Column(name = "filepath")
    private String filepath;


    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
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

    public String getEfFilepath() {
        return efFilepath;
    }

    public void setEfFilepath(String efFilepath) {
        this.efFilepath = efFilepath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(String uploadFile) {
        this.uploadFile = uploadFile;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public String getEfEncCertSN() {
        return efEncCertSN;
    }

    public void setEfEncCertSN(String efEncCertSN) {
        this.efEncCertSN = efEncCertSN;
    }

    public String getEfSymmetricKey() {
        return efSymmetricKey;
    }

    public void setEfSymmetricKey(String efSymmetricKey) {
        this.efSymmetricKey = efSymmetricKey;
    }

    public String getEfKeyEnc() {
        return efKeyEnc;
    }

    public void setEfKeyEnc(String efKeyEnc) {
        this.efKeyEnc = efKeyEnc;
    }

    public String getEfFlag() {
        return efFlag;
    }

    public void setEfFlag(String efFlag) {
        this.efFlag = efFlag;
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

    /**
     * Declared after the accessors, yet still mapped to the efusersign column, because the mapping
     * comes from the annotation and not from where the field sits in the class.
     */
    @Column(name = "efusersign")
    private String efusersign;

}
