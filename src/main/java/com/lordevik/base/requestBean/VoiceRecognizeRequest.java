/*
 * Sends the id of the phrase the server issued together with the text the user recorded for it.
 */
package com.lordevik.base.requestBean;

public class VoiceRecognizeRequest {
    /**
     * Getters and setters let either value be replaced after construction.
     */
    public VoiceRecognizeRequest(int recordid, String verifyText) {
        this.recordid = recordid;
        this.verifyText = verifyText;
    }

    /**
     * 与服务器端沟通获取用于识别用的短句
     */
    int recordid;
    /**
     * 客户录制后的短句文本
     */
    String verifyText;

    public int getRecordid() {
        return recordid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    public String getVerifyText() {
        return verifyText;
    }

    public void setVerifyText(String verifyText) {
        this.verifyText = verifyText;
    }
}
