/*
 * 替身：商汤（SenseTime）身份证识别 SDK 的 com.sensetime.idcard.IDCardRecognizer，只有本应用用到的成员。
 * Stand-in for the SenseTime ID-card SDK, with only the members this app uses.
 */
package com.sensetime.idcard;

public class IDCardRecognizer {

    /** 识别哪一面，作为 "com.sensetime.idcard.recognizeMode" 传给 IDCardActivity */
    public enum Mode {
        FRONT, BACK
    }
}
