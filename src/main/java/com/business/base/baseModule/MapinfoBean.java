/*
 * Plain data holder for one place search result. It carries the name, province, city and district
 * shown by MapAdapter, plus a detailed address and coordinates, each set field by field by whoever
 * builds the result.
 */
package com.business.base.baseModule;

/**
 * One place found by the map keyword search, shown in the result list of PoiKeywordSearchActivity.
 */
public class MapinfoBean {

    /**
     * Any of province, city and district may stay null; MapAdapter shows a null part as empty.
     */
    String province;//省
    String city;//市
    String districts;//区
    String title;//名称
    String address;//详细地址
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    double longitude;
    double latitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistricts() {
        return districts;
    }

    public void setDistricts(String districts) {
        this.districts = districts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
