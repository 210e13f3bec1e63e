/*
 * Pairs a message id with a receiver id, both ints set in the constructor.
 */
package com.lordevik.base.requestBean;

public class MsgReadRequest {
    int msgId;
    int receiverId;

    public MsgReadRequest(int msgId, int receiverId) {
        this.msgId = msgId;
        this.receiverId = receiverId;
    }
}
