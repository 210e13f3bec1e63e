/*
 * Describes one captured evidence file of a matter and serves two paths. The xUtils annotations
 * map it to rows of the ToUploadMatterDB table, and the Parcelable code lets it travel between
 * Android components. Each persisted field has a getter and setter. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two methods must always be changed
 * together. Besides the plain and encrypted local file paths, the record keeps several digest,
 * sign and key-named String fields, and the location with how it was obtained.
 */
package com.business.base.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/*
* 事项--》证据的实体
*
*
* */
@Table(name = "ToUploadMatterDB")
public class MattersEvidence  implements Parcelable{


    /**
     * isNeedUp is mapped to a table column but is neither written nor read by the Parcel code. An
     * object rebuilt from a Parcel therefore has it null.
     */
    @Column(name = "isNeedUp")
    private String isNeedUp; // 此事项是否需要上传
    /**
     * longitude and latitude are primitive doubles, so on a fresh object an unset location reads
     * as 0.0 rather than null.
     */
    @Column(name = "longitude")
    private double longitude;
    @Column(name = "latitude")
    private double latitude;
    @Column(name = "detailAddress")
    private String detailAddress; //详细地址


    public String getIsNeedUp() {
        return isNeedUp;
    }

    public void setIsNeedUp(String isNeedUp) {
        this.isNeedUp = isNeedUp;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Leaves every field at its Java default: null for Strings, 0 for int and long, and 0.0 for
     * double.
     */
    public MattersEvidence() {
    }


    /**
     * Rebuilds the object by reading each value in the same order, and with the same type call, as
     * writeToParcel. Reading one value out of place shifts every later field. So does using
     * readInt where a long was written. For example, forensicId is read with readInt and
     * clerkUserId with readLong, to match writeInt and writeLong.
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
        createTime = in.readString();
        efEncCertSN = in.readString();
        efFilepath = in.readString();
        efFlag = in.readString();
        efKeyEnc = in.readString();
        efSymmetricKey = in.readString();
        efdigest = in.readString();
        efusersign = in.readString();
        eviFilePath = in.readString();
        localFile = in.readString();
        localEfFile = in.readString();
        evidencePackageUUID = in.readString();
        obtainWay = in.readString();
        // The two doubles and detailAddress come last in both methods. A new field has to be added
        // at the same position in this constructor and in writeToParcel.
        longitude = in.readDouble(); //经度 纬度
        latitude = in.readDouble();
        detailAddress = in.readString();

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

    /**
     * CREATOR is the static field Android looks up by name to unparcel this type. createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates a typed array of
     * nulls of the given size.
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

    /**
     * Returns the same static CREATOR instance and adds no behaviour of its own.
     */
    public static Creator<MattersEvidence> getCREATOR() {
        return CREATOR;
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

    public long getClerkUserId() {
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

    /**
     * crttime is the table's id column, so two records with the same crttime string map to the
     * same key.
     */
    @Column(isId = true, name = "crttime")
    private String crttime;  //拍摄时间

    @Column(name = "duration")
    private String duration; //拍摄时长

    @Column(name = "filepath")
    private String filepath; //存储文件路径
    /**
     * forensicId is an int here, so it holds values only up to 2147483647.
     */
    @Column(name = "forensicId")
    private int forensicId;
    @Column(name = "name")
    private String name;



    /**
     * These ef-prefixed Strings are stored and parcelled as opaque text, and nothing in this class
     * reads or combines them.
     */
    @Column(name = "efEncCertSN")
    private String efEncCertSN;
    @Column(name = "efFilepath")
    private String efFilepath;
    @Column(name = "efFlag")
    private String efFlag;
    @Column(name = "efKeyEnc")
    private String efKeyEnc;
    @Column(name = "efSymmetricKey")
    private String efSymmetricKey;
    @Column(name = "efdigest")
    private String efdigest;
    @Column(name = "efusersign")
    private String efusersign;

    @Column(name = "eviFilePath")
    private String eviFilePath;

    @Column(name = "localFile")
    private String localFile; //原始文件  未加密的

    @Column(name = "localEfFile")
    private String localEfFile; //加密后的文件

    @Column(name = "evidencePackageUUID")
    private String evidencePackageUUID;  //单次批量上传证据的UUID

    public String getEviFilePath() {
        return eviFilePath;
    }

    public void setEviFilePath(String eviFilePath) {
        this.eviFilePath = eviFilePath;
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

    /**
     * mattersType and fixtime are kept as Strings, so any codes or times in them are compared as
     * text.
     */
    @Column(name = "mattersType")
    private String mattersType;

    @Column(name = "fixtime")
    private String fixtime;

    @Column(name = "clerkUserId")
    private long clerkUserId;
    @Column(name = "encryptName")
    private String encryptName; //加密后的文件名称
    @Column(name = "evname")
    private String evname;
    /**
     * filesize is a long, so sizes above 2147483647 bytes still fit.
     */
    @Column(name = "filesize")
    private long filesize; //文件大小
    /**
     * id is an ordinary long column and not the table key, which is crttime. A fresh object has id
     * 0.
     */
    @Column(name = "id")
    private long id;

    @Column(name = "createTime")
    private String createTime;

    @Column(name = "purpose")
    private String purpose;
    @Column(name = "digest")
    private String digest;
    @Column(name = "usersign")
    private String usersign;
    @Column(name = "timesign")
    private String timesign;

    @Column(name = "timedigest")
    private String timedigest;

    //获取地址的方式
    @Column(name = "obtainWay")
    private String obtainWay;  //0用户输入  1代表自动定位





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
     * Returns 0 because no field is a file descriptor; every field is a String or a primitive.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except isNeedUp in a fixed order that the Parcel constructor mirrors. A
     * null String is written as null and comes back as null. The flags argument i is not used.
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

        // clerkUserId, filesize and id are written with writeLong; the reader must use readLong at
        // the same three positions.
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

        parcel.writeString(createTime);
        parcel.writeString(efEncCertSN);
        parcel.writeString(efFilepath);
        parcel.writeString(efFlag);
        parcel.writeString(efKeyEnc);

        parcel.writeString(efSymmetricKey);
        parcel.writeString(efdigest);
        parcel.writeString(efusersign);
        parcel.writeString(eviFilePath);
        parcel.writeString(localFile);
        parcel.writeString(localEfFile);
        parcel.writeString(evidencePackageUUID);
        parcel.writeString(obtainWay);
        // Each double takes its own slot in the order longitude then latitude, and the reader must
        // take them in that same order.
        parcel.writeDouble(longitude); //经纬度
        parcel.writeDouble(latitude);
        parcel.writeString(detailAddress);
    }
}
