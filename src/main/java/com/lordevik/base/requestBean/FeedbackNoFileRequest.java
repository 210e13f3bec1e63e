/*
 * Holds a long user id and the feedback text, with no attachment field, both set in the
 * constructor.
 */
package com.lordevik.base.requestBean;

//问题反馈请求参数
public class FeedbackNoFileRequest {

    long uid;
    String content;

    public FeedbackNoFileRequest(long uid, String content) {
        this.uid = uid;
        this.content = content;
    }
}
