/*
 * Represents a customer's evidence model: its ids, creation time, type and status codes, sponsor
 * settings, delivery type and version. Each field has a getter and setter and no other behaviour,
 * and UsableModelBean mirrors all of them with identical names and types.
 */
package com.lordevik.base.responseBean;

public class CustomModel {
    //客户id
    int customerId;
    //云端模板id
    int forensicModelId;
    //模型创建时间
    String crtTime;
    //存证类型
    String appstyle;
    //角色类型:类型0 - 前台，1 - 后台，2 - 存证代理方
    String type;
    //使用类型状态;0 - 申请创建;1-创建成功; 2-开始使用;3 - 结束使用;4 - 撤销使用; 5 - 签收;6 - 延期; 7 - 拒绝;8 - 超期;9 - 中止
    String useStatus;
    //投放到云端后的交付类型,0 - 硬盘交付;1 - 仓储;2 - 接口
    String deliveryType;
    // 客户名称
    String customerName;
    //存证仓储方id,开通了存证仓储方,显示存证仓储方号，否则显示空号
    int notarystore_sponsor;
    //存证保全方id,开通了存证保全方,显示存证保全方号，否则显示空号
    int notary_sponsor;
    //客户模板id
    int customerModelId;
    //模板编码
    String fmAppId;
    //模板名
    String modelName;
    //客户模板版本号
    int modelVerNum;
    //模板状态，0 - 申请创建;1-创建成功; 2-开始使用;3 - 结束使用;4 - 撤销使用	5 - 签收;6 - 延期; 7 - 拒绝;8 - 超期;9 - 中止
    String status;
    //开通存证仓储方标志:=0 不开通，=1 开通
    String notarystore_flg;
    //开通存证保全方标志:=0 不开通，=1 开通
    String notary_flg;
    /**
     * notary_type has no documented codes here; like the fields above it, it is a String that also
     * appears in UsableModelBean and BusinessXResponse.
     */
    String notary_type;

    /**
     * fmAppId is the template code as a String, separate from the int ids forensicModelId and
     * customerModelId.
     */
    public String getFmAppId() {
        return fmAppId;
    }

    public void setFmAppId(String fmAppId) {
        this.fmAppId = fmAppId;
    }

    /**
     * crtTime is returned as stored text; nothing here parses or validates it as a date.
     */
    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    /**
     * customerId and the other id fields are ints, so an unset one reads 0.
     */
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

    /**
     * The version is an int with no range check, and setting it does not change status or any
     * other field.
     */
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

    /**
     * useStatus and status share the 0 to 9 code list above but are separate fields; check both as
     * strings, for example "2".equals(getUseStatus()) for use started.
     */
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

    /**
     * Read this together with getNotary_flg, because the id is meaningful only when that flag is
     * "1"; notarystore_sponsor pairs with notarystore_flg in the same way.
     */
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
}
