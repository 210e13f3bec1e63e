/*
 * Carries one record of string and int values under the names below, with a getter and setter per
 * field and no checks or logic. The record covers personDID, cert data, rnc data and return data.
 * No setter validates or converts anything, so callers see exactly what was stored. The two int
 * fields start at 0 and the String fields start at null. Because the fields are package-private,
 * code in this package can bypass the accessors.
 */
package com.business.base.response;

public class PartiesRNCInfoResponse {
    /**
     * Each comma list declares separate package-private String fields. Every one of them is null
     * until a setter or same-package code assigns it.
     */
    String biolInfoUri,
            birthday,
            certAddress,
            certNo;

    /**
     * certType is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    int certType;
    /**
     * certUri1 and certUri2 are independent fields. Setting one leaves the other untouched, and
     * either may be null.
     */
    String certUri1,
            certUri2,
            frResult;
    String gender,
            issuingAuthority,
            name,
            nationality,
            no,
            personDID,
            retCode,
            retTime,
            rncChannel,
            rncResult,
            rncTime;

    /**
     * rncType is an int like certType, while rncResult, rncChannel and rncTime are Strings. Only
     * the two int fields can never be null.
     */
    int rncType;

    /**
     * threshold is kept as text rather than a number. A numeric comparison must parse it first,
     * and parsing a null or non-numeric value throws.
     */
    String threshold;
    /**
     * validity is stored exactly as given. No format is checked here.
     */
    String validity;


    public String getBiolInfoUri() {
        return biolInfoUri;
    }

    public void setBiolInfoUri(String biolInfoUri) {
        this.biolInfoUri = biolInfoUri;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertAddress() {
        return certAddress;
    }

    public void setCertAddress(String certAddress) {
        this.certAddress = certAddress;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * Returns the primitive value, which is 0 when setCertType was never called.
     */
    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public String getCertUri1() {
        return certUri1;
    }

    public void setCertUri1(String certUri1) {
        this.certUri1 = certUri1;
    }

    public String getCertUri2() {
        return certUri2;
    }

    public void setCertUri2(String certUri2) {
        this.certUri2 = certUri2;
    }

    public String getFrResult() {
        return frResult;
    }

    public void setFrResult(String frResult) {
        this.frResult = frResult;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Returns the field no as stored, which is null if never set.
     */
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPersonDID() {
        return personDID;
    }

    public void setPersonDID(String personDID) {
        this.personDID = personDID;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetTime() {
        return retTime;
    }

    public void setRetTime(String retTime) {
        this.retTime = retTime;
    }

    public String getRncChannel() {
        return rncChannel;
    }

    public void setRncChannel(String rncChannel) {
        this.rncChannel = rncChannel;
    }

    public String getRncResult() {
        return rncResult;
    }

    public void setRncResult(String rncResult) {
        this.rncResult = rncResult;
    }

    public String getRncTime() {
        return rncTime;
    }

    public void setRncTime(String rncTime) {
        this.rncTime = rncTime;
    }

    /**
     * Returns 0 when setRncType was never called, for the same reason as certType.
     */
    public int getRncType() {
        return rncType;
    }

    public void setRncType(int rncType) {
        this.rncType = rncType;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
