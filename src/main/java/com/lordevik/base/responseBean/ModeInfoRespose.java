/*
 * Carries one set of mode settings as package-private fields, with getter/setter pairs that only
 * store and return values. Several names mirror Matter's (appstyle, modelName, status, type and
 * the notary_, notarystore_ and userstore_ flags), but the types differ. Both _sponsor fields are
 * long here and int in Matter, and this class has no _dtime or userstore_sponsor field. Nothing in
 * this code converts between the two classes.
 */
package com.lordevik.base.responseBean;

/**
 * 模式信息
 */
public class ModeInfoRespose {

    /**
     * These fields have package access, so code in the same package can read or change them
     * without going through the setters.
     */
    String fmAppId;
    String appstyle;
    String gzConfig;
    String notary_flg;
    /**
     * This field is a long; copying it into Matter's int notary_sponsor needs an explicit
     * narrowing cast, which keeps only the low 32 bits, so 4294967297 would become 1.
     */
    long notary_sponsor;
    String notary_type;
    String notarystore_flg;
    long notarystore_sponsor;
    String userstore_flg;
    /**
     * The creation time is kept as a string, unlike ServiceTime's Long, and nothing here parses
     * it.
     */
    String crtTime;
    int customerId;
    /**
     * An int id that was never set reads as 0, so 0 cannot be told apart from a missing value.
     */
    int customerModelId;
    String customerName;
    String deliveryType;
    int forensicModelId;
    String modelName;
    /**
     * The version number is a plain int, and no comparison or ordering logic is attached to it.
     */
    int modelVerNum;
    String predefineModel;
    String status;
    String type;
    String useStatus;

    public String getFmAppId() {
        return fmAppId;
    }

    public void setFmAppId(String fmAppId) {
        this.fmAppId = fmAppId;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public String getGzConfig() {
        return gzConfig;
    }

    public void setGzConfig(String gzConfig) {
        this.gzConfig = gzConfig;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public long getNotary_sponsor() {
        return notary_sponsor;
    }

    /**
     * Accepts any long, including negative values; there is no range check.
     */
    public void setNotary_sponsor(long notary_sponsor) {
        this.notary_sponsor = notary_sponsor;
    }

    public String getNotary_type() {
        return notary_type;
    }

    public void setNotary_type(String notary_type) {
        this.notary_type = notary_type;
    }

    public String getNotarystore_flg() {
        return notarystore_flg;
    }

    public void setNotarystore_flg(String notarystore_flg) {
        this.notarystore_flg = notarystore_flg;
    }

    public long getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(long notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
    }

    public String getUserstore_flg() {
        return userstore_flg;
    }

    public void setUserstore_flg(String userstore_flg) {
        this.userstore_flg = userstore_flg;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getForensicModelId() {
        return forensicModelId;
    }

    public void setForensicModelId(int forensicModelId) {
        this.forensicModelId = forensicModelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelVerNum() {
        return modelVerNum;
    }

    public void setModelVerNum(int modelVerNum) {
        this.modelVerNum = modelVerNum;
    }

    public String getPredefineModel() {
        return predefineModel;
    }

    public void setPredefineModel(String predefineModel) {
        this.predefineModel = predefineModel;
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

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
