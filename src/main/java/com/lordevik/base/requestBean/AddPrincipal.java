/*
 * Carries the data for adding a principal: up to four multipart file parts (identity photos, a
 * business licence and a biometric capture) plus the user id, names, certificate details, mobile
 * number, role, identity type and a ctpId. One constructor covers the personal case and leaves
 * companyName, certType and uploadBusiLic at their defaults. The other fills every field except
 * ctpId. Getters and setters exist for every field.
 */
package com.lordevik.base.requestBean;

import okhttp3.MultipartBody;

public class AddPrincipal {

    /**
     * Each upload is an OkHttp MultipartBody.Part, which already bundles the form field name,
     * headers and file body, so it can be handed straight to a multipart request.
     */
    MultipartBody.Part uploadFile1;//身份证正面照
    MultipartBody.Part uploadFile2;//证书正面照
    MultipartBody.Part uploadBusiLic;//企业证书面照
    MultipartBody.Part uploadBiometric;//活体
    long uid;
    String companyName;//企名
    String name;//名称
    int certType;//证件类型 1身份证
    String certNo;//证件号码
    String mobile;//手机
    String identity;//角色
    int id_type;//身份类型，有两个个人1，公司2


    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public AddPrincipal() {
    }

    /**
     * Personal-case constructor: companyName and uploadBusiLic stay null and certType stays 0.
     * Note that uid comes after identity here, but fifth in the other constructor, so positional
     * arguments are easy to mix up between the two.
     */
    public AddPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, String name, String certNo, String mobile, String identity, long uid, int id_type) {
        this.uploadBiometric = uploadBiometric;
        this.uid = uid;
        this.uploadFile1 = uploadFile1;
        this.uploadFile2 = uploadFile2;
        this.name = name;
        this.certNo = certNo;
        this.mobile = mobile;
        this.identity = identity;
        this.ctpId = ctpId;
        this.id_type = id_type;
    }

    /**
     * Starts at 0. setCtpId is the way to give it a value.
     */
    long ctpId;

    /**
     * Company-case constructor. It fills every field except ctpId, and its parameters follow the
     * field declaration order, with uid fifth.
     */
    public AddPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBusiLic, MultipartBody.Part uploadBiometric, long uid, String companyName, String name, int certType, String certNo, String mobile, String identity, int id_type) {
        this.uploadFile1 = uploadFile1;
        this.uploadFile2 = uploadFile2;
        this.uploadBusiLic = uploadBusiLic;
        this.uploadBiometric = uploadBiometric;
        this.uid = uid;
        this.companyName = companyName;
        this.name = name;
        this.certType = certType;
        this.certNo = certNo;
        this.mobile = mobile;
        this.identity = identity;
        this.id_type = id_type;
    }

    public MultipartBody.Part getUploadBiometric() {
        return uploadBiometric;
    }

    public void setUploadBiometric(MultipartBody.Part uploadBiometric) {
        this.uploadBiometric = uploadBiometric;
    }

    public long getCtpId() {
        return ctpId;
    }

    public void setCtpId(long ctpId) {
        this.ctpId = ctpId;
    }

    public MultipartBody.Part getUploadFile1() {
        return uploadFile1;
    }

    public void setUploadFile1(MultipartBody.Part uploadFile1) {
        this.uploadFile1 = uploadFile1;
    }

    public MultipartBody.Part getUploadFile2() {
        return uploadFile2;
    }

    public void setUploadFile2(MultipartBody.Part uploadFile2) {
        this.uploadFile2 = uploadFile2;
    }

    public MultipartBody.Part getUploadBusiLic() {
        return uploadBusiLic;
    }

    public void setUploadBusiLic(MultipartBody.Part uploadBusiLic) {
        this.uploadBusiLic = uploadBusiLic;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
