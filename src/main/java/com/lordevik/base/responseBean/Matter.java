/*
 * Holds one record's data in private fields, each read and written through a plain getter/setter
 * pair that does no validation, conversion or defaulting. Nothing is computed here: strings and
 * lists that were never set stay null, the ints and the long stay 0, and the boolean stays false.
 * The two list fields keep whatever list reference is passed in, so if a caller later changes that
 * list, the getters show the change.
 */
package com.lordevik.base.responseBean;

import java.util.ArrayList;

public class Matter{
    /**
     * Because this is an int, an id that was never set reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private int id;
    private String name;
    private String status;
    private String no;
    private String address;
    /**
     * The amount is kept as text, so any arithmetic or comparison needs the caller to parse it
     * first; no format is enforced here.
     */
    private String amount;
    /**
     * This field and the other time fields (createTime, applyTime and the three _dtime fields) are
     * plain strings; nothing in this class parses or orders them.
     */
    private String occurTime;
    /**
     * Declared long, unlike the int id, so it can hold values above 2147483647 that an int could
     * not.
     */
    private long modelId;
    private String modelName;
    private String createTime;

    /**
     * Stored by reference: setRole and getRole pass the same list through without copying, and it
     * is null until setRole runs.
     */
    private ArrayList<Role> role;
    private ArrayList<Evidence> evidences;
    private String orderno;
    private String participator;
    private int clerkUserId;
    private String clerkUserName;
    private String applyTime;

    /**
     * Three parallel groups follow, with the prefixes notary_, notarystore_ and userstore_; each
     * has a String _flg, an int _sponsor and a String _dtime, and only the notary group adds
     * _type.
     */
    private String notary_flg;
    private int notary_sponsor;
    private String notary_dtime;
    private String notary_type;
    private String notarystore_flg;
    private int notarystore_sponsor;
    private String notarystore_dtime;
    private String userstore_flg;
    private int userstore_sponsor;
    private String userstore_dtime;

    private String checkStatus;
    private String stage;
    /**
     * Exposed through isLocal() and setLocal(), so Java bean introspection reports the property as
     * local rather than isLocal.
     */
    private boolean isLocal;

    private String appstyle;
    private String frResult;
    private String type;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getFrResult() {
        return frResult;
    }

    public void setFrResult(String frResult) {
        this.frResult = frResult;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Returns the stored list itself, so edits made through it are seen by every holder of this
     * Matter.
     */
    public ArrayList<Evidence> getEvidences() {
        return evidences;
    }

    /**
     * Replaces the stored reference without copying; passing null makes getEvidences return null.
     */
    public void setEvidences(ArrayList<Evidence> evidences) {
        this.evidences = evidences;
    }

    public int getClerkUserId() {
        return clerkUserId;
    }

    public void setClerkUserId(int clerkUserId) {
        this.clerkUserId = clerkUserId;
    }

    public String getClerkUserName() {
        return clerkUserName;
    }

    public void setClerkUserName(String clerkUserName) {
        this.clerkUserName = clerkUserName;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotary_dtime() {
        return notary_dtime;
    }

    public void setNotary_dtime(String notary_dtime) {
        this.notary_dtime = notary_dtime;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    /**
     * Returns 0 when no sponsor was set, the same value as a sponsor that really is 0.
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

    public String getNotarystore_dtime() {
        return notarystore_dtime;
    }

    public void setNotarystore_dtime(String notarystore_dtime) {
        this.notarystore_dtime = notarystore_dtime;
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

    public String getUserstore_dtime() {
        return userstore_dtime;
    }

    public void setUserstore_dtime(String userstore_dtime) {
        this.userstore_dtime = userstore_dtime;
    }

    public String getUserstore_flg() {
        return userstore_flg;
    }

    public void setUserstore_flg(String userstore_flg) {
        this.userstore_flg = userstore_flg;
    }

    public int getUserstore_sponsor() {
        return userstore_sponsor;
    }

    public void setUserstore_sponsor(int userstore_sponsor) {
        this.userstore_sponsor = userstore_sponsor;
    }

    /**
     * Unlike the other pairs, this setter comes before its getter; both work on the same list
     * reference.
     */
    public void setRole(ArrayList<Role> role) {
        this.role = role;
    }

    public ArrayList<Role> getRole() {
        return role;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getParticipator() {
        return participator;
    }

    public void setParticipator(String participator) {
        this.participator = participator;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
