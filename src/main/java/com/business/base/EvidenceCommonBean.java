package com.business.base;

import com.business.base.request.SecFileMessageBean;

/**
 * One captured evidence file on its way to the local matter row: what the capture screen knows
 * (file, type, times, place), then the digest, signatures and time stamp added by
 * ContractApplyPresenter, and the encryption result when Contacts.isEncrydecryp is on. It is never
 * sent as it is; saveToLocal copies it into a MattersEvidence or RoleEvidence.
 */
public class EvidenceCommonBean {

    String createTime;//拍摄时间
    String duration;//时长
    String evidencePackageUUID;
    String e_type;
    String obtainWay;//取证方式
    long filesize;
    String type;//证据类型 PZ/LY/LX...
    String filePath;//本地文件路径
    String evname;
    String purpose;
    /**
     * "1" is participant evidence (RoleEvidence); anything else is matter evidence.
     */
    String evidenceType;
    double longitude;
    double latitude;
    String address;
    String digest;//sm3摘要
    String usersign;//sm3签名
    String fixtime;//固化时间
    String timesign;//时间戳
    String timedigest;//时间戳摘要
    /**
     * Null unless the file was encrypted (evidenceEnc).
     */
    SecFileMessageBean secFileMessageBean;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEvidencePackageUUID() {
        return evidencePackageUUID;
    }

    public void setEvidencePackageUUID(String evidencePackageUUID) {
        this.evidencePackageUUID = evidencePackageUUID;
    }

    public void setE_type(String e_type) {
        this.e_type = e_type;
    }

    public String getObtainWay() {
        return obtainWay;
    }

    public void setObtainWay(String obtainWay) {
        this.obtainWay = obtainWay;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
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

    public SecFileMessageBean getSecFileMessageBean() {
        return secFileMessageBean;
    }

    public void setSecFileMessageBean(SecFileMessageBean secFileMessageBean) {
        this.secFileMessageBean = secFileMessageBean;
    }
}
