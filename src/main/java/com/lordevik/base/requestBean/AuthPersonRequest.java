/*
 * Groups a person's name, ID card number, front and back ID card images and a face photo. All are
 * Strings set once in the constructor, and the class has no accessors.
 */
package com.lordevik.base.requestBean;

//实名认证请求参数
public class AuthPersonRequest {
    String name;
    String idCardNum;
    String idCardFrontImg;
    String idCardBackImg;
    String facePhoto;

    public AuthPersonRequest(String name, String idCardNum, String idCardFrontImg, String idCardBackImg, String facePhoto) {
        this.name = name;
        this.idCardNum = idCardNum;
        this.idCardFrontImg = idCardFrontImg;
        this.idCardBackImg = idCardBackImg;
        this.facePhoto = facePhoto;
    }
}
