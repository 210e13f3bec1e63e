package com.business.inter_face;

public interface CallBackLocationInteraction {
    /**
     * Delivers a located position as longitude and latitude plus its address.
     */
    void callBackLocation(double longitude, double latitude, String address);
}
