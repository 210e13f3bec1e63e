/*
 * Plain mutable holder for the values of an identity card: thirteen strings plus the sexValid
 * flag, each with a getter and setter and no checks. The fields are package-private, so other
 * classes in com.business.base can read or write them directly as well as through the accessors.
 * Nothing is derived or checked between fields, so a caller must fill every value it later reads;
 * unset strings stay null and sexValid stays false. Setters accept null and empty strings
 * unchanged.
 */
package com.business.base;

public class IDCardInfo {
    /**
     * The only non-string field; it defaults to false until set.
     */
    boolean sexValid;
    String strID;
    String strName;
    String strAddress;
    String strMonth;
    String strDay;
    String strAuthority;
    String strDate;
    String strNation;
    String strYear;
    String strSex;
    String strValidity;
    String side;
    String backSideInfo;
    public String getBackSideInfo() {
        return backSideInfo;
    }

    public void setBackSideInfo(String backSideInfo) {
        this.backSideInfo = backSideInfo;
    }

    public String getFrontalInfo() {
        return frontalInfo;
    }

    public void setFrontalInfo(String frontalInfo) {
        this.frontalInfo = frontalInfo;
    }

    /**
     * Declared after its accessors; field order in Java has no effect on use.
     */
    String frontalInfo;
    public boolean isSexValid() {
        return sexValid;
    }

    public void setSexValid(boolean sexValid) {
        this.sexValid = sexValid;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrAuthority() {
        return strAuthority;
    }

    public void setStrAuthority(String strAuthority) {
        this.strAuthority = strAuthority;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public String getStrDay() {
        return strDay;
    }

    public void setStrDay(String strDay) {
        this.strDay = strDay;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrMonth() {
        return strMonth;
    }

    public void setStrMonth(String strMonth) {
        this.strMonth = strMonth;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrNation() {
        return strNation;
    }

    public void setStrNation(String strNation) {
        this.strNation = strNation;
    }

    public String getStrSex() {
        return strSex;
    }

    public void setStrSex(String strSex) {
        this.strSex = strSex;
    }

    public String getStrValidity() {
        return strValidity;
    }

    public void setStrValidity(String strValidity) {
        this.strValidity = strValidity;
    }

    public String getStrYear() {
        return strYear;
    }

    public void setStrYear(String strYear) {
        this.strYear = strYear;
    }


}
