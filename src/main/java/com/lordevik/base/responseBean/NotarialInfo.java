/*
 * Has the same fields and accessors as Notarial plus one extra string, web_url. Every accessor
 * stores or returns its value unchanged, and nothing checks the URL strings.
 */
package com.lordevik.base.responseBean;

public class NotarialInfo {
    /**
     * A boxed Long that is null until set; comparing two ids with == compares references, so use
     * equals for values outside the cached range -128 to 127.
     */
    Long id;
    String notary_name;
    String notary_code;
    String phone;
    String server_url;
    String safe_support_url;
    String web_url;

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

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
