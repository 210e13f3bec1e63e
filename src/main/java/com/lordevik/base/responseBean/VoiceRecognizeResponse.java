/*
 * Holds four values: a float match degree, a float threshold, an int return code and a text
 * string. Each has a plain getter and setter; nothing here compares the degree against the
 * threshold or interprets the code.
 */
package com.lordevik.base.responseBean;

public class VoiceRecognizeResponse {
    float matchdegree;
    int  retCode;
    String voiceText;
    float threshold;

    public float getMatchdegree() {
        return matchdegree;
    }

    public void setMatchdegree(float matchdegree) {
        this.matchdegree = matchdegree;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
