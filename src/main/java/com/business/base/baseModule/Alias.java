package com.business.base.baseModule;

/**
 * Labels of the business form fields, from predefineModel.entityInfo.alias. An empty or null label
 * hides that field. Parsed by fastjson, so it keeps setters.
 */
public class Alias {

    String type;//业务类型
    String no;//编号
    String name;//名称
    String amount;//金额
    String address;//地址
    String occurTime;//发生时间
    String optFullName;//经办人

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getOptFullName() {
        return optFullName;
    }

    public void setOptFullName(String optFullName) {
        this.optFullName = optFullName;
    }
}
