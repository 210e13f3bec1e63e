/*
 * Carries one business model record with its status codes, sponsors, delivery type, customer and
 * role data, each exposed by a getter and setter. It repeats CustomModel's fields with matching
 * names and types and adds roleName and gtype; beyond the accessors it has no logic.
 */
package com.lordevik.base.responseBean;

public class BusinessXResponse {
    /**
     * Each coded field here, including appstyle, type, status, useStatus, the _flg fields and
     * deliveryType, is a String, so compare with checks like "0".equals(getStatus()); comparing
     * against an int would not compile.
     */
    String appstyle; //存证类型 0 -明文，1 - 摘要
    String type;//（100 - 短信 101 - 客户端 3 - 流水 1 - 合同 2 - 数据）
    String status;//2 -终止 0 - 创建 1 - 执行
    String useStatus;//0 - 申请创建;1-创建成功; 2-开始使用; 3 - 结束使用;4 - 撤销使用; 5 - 签收;6 - 延期; 7 - 拒绝;8 - 超期;9 - 中止
    int customerModelId;//客户内部的模板编码
    /**
     * modelVerNum is an int version number with no range check, and it reads 0 while unset.
     */
    int modelVerNum;
    int customerId;//公证处ID
    int forensicModelId;//云端模板ID
    /**
     * A sponsor id only means something when its flag below is "1"; otherwise the int may simply
     * be 0.
     */
    int notarystore_sponsor;//存证仓储方ID
    int notary_sponsor;//存证保全方ID
    String notarystore_flg;//0 - 不需要存证仓储方;1 - 需要存证仓储方
    String notary_flg;//0 - 不需要存证保全方;1 - 需要存证保全方
    String deliveryType;//0 - 硬盘交付;1 - 仓储;2 - 接口
    /**
     * crtTime is kept as a string; nothing here parses it into a date.
     */
    String crtTime;
    String customerName;//公证处名称
    String fmAppId;
    /**
     * roleName and gtype have no counterpart in UsableModelBean or CustomModel, so copying this
     * object into either drops them.
     */
    String roleName;
    String gtype;
    /**
     * notary_type has no code list here; it also appears as a String in CustomModel and
     * UsableModelBean.
     */
    String notary_type;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getFmAppId() {
        return fmAppId;
    }

    public void setFmAppId(String fmAppId) {
        this.fmAppId = fmAppId;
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

    /**
     * The modelName field is declared at the end of the class; field order in Java does not affect
     * this access.
     */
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

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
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
    //模板名称
    String modelName;
}
