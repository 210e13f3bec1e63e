/*
 * Holds paging values, a status and a user id. The three-argument constructor leaves status at 0,
 * the default for an int field.
 */
package com.lordevik.base.requestBean;

//消息列表请求参数
public class MessageListRequest {
    int page;
    int size;
    int status;
    int uid;

    public MessageListRequest(int page, int size, int status, int uid) {
        this.page = page;
        this.size = size;
        this.status = status;
        this.uid = uid;
    }

    public MessageListRequest(int page, int size, int uid) {
        this.page = page;
        this.size = size;
        this.uid = uid;
    }
}
