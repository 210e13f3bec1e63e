/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.core.comparator.ServerConfigBean，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.core.comparator;

/** 服务器地址配置 */
public class ServerConfigBean {
    private String id;
    private String name;
    private String appid;
    private String apptoken;
    private String connectip;
    private String connectport;
    private String lvsip;
    private String lvsport;
    private String fileip;
    private String fileport;

    public ServerConfigBean() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getConnectip() {
        return connectip;
    }

    public void setConnectip(String connectip) {
        this.connectip = connectip;
    }

    public String getConnectport() {
        return connectport;
    }

    public void setConnectport(String connectport) {
        this.connectport = connectport;
    }

    public String getLvsip() {
        return lvsip;
    }

    public void setLvsip(String lvsip) {
        this.lvsip = lvsip;
    }

    public String getLvsport() {
        return lvsport;
    }

    public void setLvsport(String lvsport) {
        this.lvsport = lvsport;
    }

    public String getFileip() {
        return fileip;
    }

    public void setFileip(String fileip) {
        this.fileip = fileip;
    }

    public String getFileport() {
        return fileport;
    }

    public void setFileport(String fileport) {
        this.fileport = fileport;
    }
}
