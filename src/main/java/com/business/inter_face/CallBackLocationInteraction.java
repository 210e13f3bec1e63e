package com.business.inter_face;

public interface CallBackLocationInteraction {
    /**
     * Delivers a located position as latitude and longitude plus a city name.
     */
    void callBackLocation(double latitude, double longitude, String city);
}
