/*
 * Groups a company identity check: the company's name, type, certificate type, number and image,
 * plus the legal representative's name, certificate type, number and ID images. All are Strings
 * set through one of two constructors, and there are no accessors.
 */
package com.lordevik.base.requestBean;

//实名认证请求参数
public class AuthenticationRequest {

    String registeredAddress;

    //以下为公司实名
    String name;//名称
    String type;//类型
    String certificateType;//证件类型（身份证或营业执照）
    String certificateCode;//证件编号（证件号）
    String certificateImg;//营业执照
    String legalName;//法人姓名
    String legalCertificateType;//法人证件类型
    String legalIDNum;//法人证件号
    String legalIDImg;//法人证照正面照
    String legalIDImg2;//法人证照反面照

    /**
     * Takes all ten values, including legalIDImg2 for the back of the legal representative's ID.
     */
    public AuthenticationRequest(String name, String type, String certificateType, String certificateCode, String certificateImg, String legalName, String legalCertificateType, String legalIDNum, String legalIDImg, String legalIDImg2) {
        this.name = name;
        this.type = type;
        this.certificateType = certificateType;
        this.certificateCode = certificateCode;
        this.certificateImg = certificateImg;
        this.legalName = legalName;
        this.legalCertificateType = legalCertificateType;
        this.legalIDNum = legalIDNum;
        this.legalIDImg = legalIDImg;
        this.legalIDImg2 = legalIDImg2;
    }

    /**
     * Takes the same first nine parameters in the same order as the ten-argument constructor but
     * without the back image, so legalIDImg2 stays null. The two constructors differ only by that
     * trailing argument.
     */
    public AuthenticationRequest(String name, String type, String certificateType, String certificateCode, String certificateImg, String legalName, String legalCertificateType, String legalIDNum, String legalIDImg) {
        this.name = name;
        this.type = type;
        this.certificateType = certificateType;
        this.certificateCode = certificateCode;
        this.certificateImg = certificateImg;
        this.legalName = legalName;
        this.legalCertificateType = legalCertificateType;
        this.legalIDNum = legalIDNum;
        this.legalIDImg = legalIDImg;

    }
}
