/*
 * Holds three tool settings (camera switching, video recording and screenshots), each kept as a
 * String with a plain getter and setter and no conversion. Declaring two of the fields after their
 * accessors changes nothing in Java.
 */
package com.lordevik.base.baseModule;

public class ToolConfig {
    String switchCamera;

    public String getSwitchCamera() {
        return switchCamera;
    }

    public void setSwitchCamera(String switchCamera) {
        this.switchCamera = switchCamera;
    }

    public String getVideoRecode() {
        return videoRecode;
    }

    public void setVideoRecode(String videoRecode) {
        this.videoRecode = videoRecode;
    }

    public String getScreenShots() {
        return screenShots;
    }

    public void setScreenShots(String screenShots) {
        this.screenShots = screenShots;
    }

    String videoRecode;
    String screenShots;
}
