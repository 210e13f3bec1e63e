/*
 * Maps one row of the local "config" table through xUtils annotations, each field bound to a
 * column of the same name. Every field is exposed by a plain getter and setter pair, and the class
 * holds no other logic, so code that reads or writes the table decides which row is current.
 */
package com.lordevik.base.requestBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "config")
public class ServiceConfig {
    /**
     * Declared as a boxed Long, so an object built without setId has a null key rather than 0;
     * isId makes this column the table's key.
     */
    @Column(name = "id",isId = true)
    Long id;
    //公证处名称
    @Column(name = "notary_name")
    String notary_name;
    //公证处编码
    @Column(name = "notary_code")
    String notary_code;
    //联系电话
    @Column(name = "phone")
    String phone;
    //云端地址
    @Column(name = "server_url")
    String server_url;
    //维护地址
    @Column(name = "safe_support_url")
    String safe_support_url;



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNotary_name() {
        return notary_name;
    }

    public void setNotary_name(String notary_name) {
        this.notary_name = notary_name;
    }

    public String getNotary_code() {
        return notary_code;
    }

    public void setNotary_code(String notary_code) {
        this.notary_code = notary_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public String getSafe_support_url() {
        return safe_support_url;
    }

    public void setSafe_support_url(String safe_support_url) {
        this.safe_support_url = safe_support_url;
    }
}
