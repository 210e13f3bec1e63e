package com.lordevik.base.requestBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A matter kept on the device (xUtils table CreateMatterDB), one row per (userId, createtime): the
 * list columns, and the whole matter as fastjson text in matterJson. id is the server's
 * forensicId, 0 while the matter is a draft that the server does not know yet, so it cannot be the
 * row key; the row key is dbId.
 */
@Table(name = "CreateMatterDB")
public class CreateMatterDB {

    /**
     * Row key, given by SQLite on the first save.
     */
    @Column(name = "dbId", isId = true, autoGen = true)
    int dbId;
    @Column(name = "id")
    int id;//forensicId，草稿为0
    @Column(name = "userId")
    String userId;
    @Column(name = "userName")
    String userName;
    @Column(name = "name")
    String name;//业务名称
    @Column(name = "no")
    String no;//编号
    @Column(name = "type")
    String type;
    @Column(name = "modelId")
    int modelId;
    @Column(name = "modelName")
    String modelName;
    @Column(name = "appstyle")
    String appstyle;//CD/ZJ/SMRZ
    @Column(name = "scode")
    String scode;//业务领域
    @Column(name = "createtime")
    String createtime;//yyyy-MM-dd HH:mm:ss，与userId一起作为查找条件
    @Column(name = "status")
    String status;//1 待录制 2 待提交 4 5 10
    @Column(name = "stage")
    String stage;//0 进行中 2 待出证 3 已出证
    @Column(name = "checkStatus")
    String checkStatus;//null/0 未提交 1 审核中 2 通过 3 退回 4 免审
    @Column(name = "orderno")
    String orderno;
    @Column(name = "notaryDtime")
    String notaryDtime;
    @Column(name = "participator")
    String participator;
    /**
     * The whole MattersInfoResponse as fastjson text.
     */
    @Column(name = "matterJson")
    String matterJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getNotaryDtime() {
        return notaryDtime;
    }

    public void setNotaryDtime(String notaryDtime) {
        this.notaryDtime = notaryDtime;
    }

    public void setParticipator(String participator) {
        this.participator = participator;
    }

    public String getMatterJson() {
        return matterJson;
    }

    public void setMatterJson(String matterJson) {
        this.matterJson = matterJson;
    }
}
