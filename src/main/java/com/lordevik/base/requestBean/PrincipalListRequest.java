/*
 * Holds one int ctpId set by the constructor; there are no accessors.
 */
package com.lordevik.base.requestBean;

/**
 * Describe:
 * 工单详情中获取所有的委托人列表
 * ctpId：工单id
 */
public class PrincipalListRequest {

    int ctpId;

    public PrincipalListRequest(int ctpId) {
        this.ctpId = ctpId;
    }
}
