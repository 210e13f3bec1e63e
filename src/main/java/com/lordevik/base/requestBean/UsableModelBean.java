/*
 * Persists a model record in the local "UsableModel" table via xUtils, one column per field and
 * named exactly as the field. It repeats every field of CustomModel with the same names and Java
 * types, and adds a local key, userId and predefineModel, so values can be copied across by
 * matching getters and setters. Each field has one getter and one setter and nothing else.
 */
package com.lordevik.base.requestBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "UsableModel")
public class UsableModelBean {
    /**
     * id is the only private field and the table key; as an int it reads 0 until it is assigned or
     * loaded.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Coded columns such as appstyle, status, useStatus, deliveryType and the two _flg fields are
     * stored as text, so a check must compare strings, for example "1".equals(getStatus()), never
     * an int; the code lists are in CustomModel's comments.
     */
    @Column(name = "appstyle")
    String appstyle;
    @Column(name = "crtTime")
    String crtTime;
    /**
     * customerId, customerModelId, forensicModelId and modelVerNum are int columns, so an object
     * that was never given them holds 0.
     */
    @Column(name = "customerId")
    int customerId;
    @Column(name = "customerModelId")
    int customerModelId;
    @Column(name = "customerName")
    String customerName;
    @Column(name = "deliveryType")
    String deliveryType;
    @Column(name = "fmAppId")
    String fmAppId;
    @Column(name = "forensicModelId")
    int forensicModelId;
    @Column(name = "modelName")
    String modelName;
    @Column(name = "modelVerNum")
    int modelVerNum;
    /**
     * notary_flg goes with notary_sponsor and notarystore_flg with notarystore_sponsor; per
     * CustomModel's comments, a sponsor id is meaningful only when its flag is "1".
     */
    @Column(name = "notary_flg")
    String notary_flg;
    @Column(name = "notary_sponsor")
    int notary_sponsor;
    @Column(name = "notary_type")
    String notary_type;
    @Column(name = "notarystore_flg")
    String notarystore_flg;
    @Column(name = "notarystore_sponsor")
    int notarystore_sponsor;
    @Column(name = "status")
    String status;
    @Column(name = "type")
    String type;
    @Column(name = "useStatus")
    String useStatus;
    /**
     * userId is a String column while customerId is an int, so the two cannot be compared
     * directly.
     */
    @Column(name = "userId")
    String userId;
    /**
     * predefineModel has no counterpart in CustomModel or BusinessXResponse, so copying fields
     * from them leaves it null.
     */
    @Column(name = "predefineModel")
    String predefineModel;

    /**
     * These accessors only read and write the field; none of them validates a value or writes to
     * the database.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPredefineModel() {
        return predefineModel;
    }

    public void setPredefineModel(String predefineModel) {
        this.predefineModel = predefineModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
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

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public int getNotary_sponsor() {
        return notary_sponsor;
    }

    public void setNotary_sponsor(int notary_sponsor) {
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

    public int getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(int notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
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

    public String getFmAppId() {
        return fmAppId;
    }

    public void setFmAppId(String fmAppId) {
        this.fmAppId = fmAppId;
    }
}
