package com.lordevik.base.responseBean;

/**
 * Profile of the notary office, one item of common/getNotaryConfig. logo_img is a full image URL.
 */
public class NotaryConfig {

    String company;//公证处名称
    String addr;//地址
    String telephone;//电话
    String worktime;//办公时间
    String scope;//业务范围
    String description;//简介
    String logo_img;

    public String getCompany() {
        return company;
    }

    public String getAddr() {
        return addr;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getScope() {
        return scope;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo_img() {
        return logo_img;
    }
}
