/*
 * Holds a voice result: matchdegree, retCode, threshold and voiceText, with plain accessors and no
 * checks.
 */
package com.business.base.response;

public class VoiceRecognizeResponse {
    String matchdegree;
    /**
     * retCode is an int, so it reads as 0 when unset. threshold and matchdegree are Strings and
     * must be parsed before any numeric comparison.
     */
    int retCode;
    String threshold;
    String voiceText;

    public String getMatchdegree() {
        return matchdegree;
    }

    public void setMatchdegree(String matchdegree) {
        this.matchdegree = matchdegree;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }
}
