/*
 * Holds paging and filter values for a list query: status, page, size, user id, stage, an optional
 * model id and scode. Both constructors set appType to the literal "APP".
 */
package com.lordevik.base.requestBean;

public class GetMattersApplyListRequest {

    /*
    status:已完办（DEAL）代办（WAITE）草稿（DRAFT）已报批（REPLY）
     */
    private String status;//办理状态
    private int page;//当前页
    private int size;//当前每页显示条数
    private int uid;//用户id
    private String stage;//事项办理类型 今日办理BEFORE 常规办理REGULAR_USE
    private Long modelId;//业务id
    private String scode;
    private String appType;//事项来源，固定为 APP

    /**
     * modelId is a boxed Long and stays null here. The seven-argument constructor is the one that
     * sets it.
     */
    public GetMattersApplyListRequest(String status, int page, int size, int uid, String stage, String scode) {
        this.status = status;
        this.page = page;
        this.size = size;
        this.uid = uid;
        this.stage = stage;
        this.scode = scode;
        this.appType = "APP";
    }

    /**
     * Same as the six-argument constructor plus modelId, placed just before scode in the argument
     * list.
     */
    public GetMattersApplyListRequest(String status, int page, int size, int uid, String stage, Long modelId, String scode) {
        this.status = status;
        this.page = page;
        this.size = size;
        this.uid = uid;
        this.stage = stage;
        this.modelId = modelId;
        this.scode = scode;
        this.appType = "APP";
    }
}
