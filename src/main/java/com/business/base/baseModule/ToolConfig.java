/*
 * Holds three string settings named for the camera switch, video recording and screenshot tools.
 * They are set together by the constructor and can be changed one at a time through setters; the
 * class gives their values no meaning or check.
 */
package com.business.base.baseModule;

public class ToolConfig {

    String switchCamera;
    String videoRecode;
    String screenShots;

    /**
     * There is no no-argument constructor, so each instance starts with all three values from the
     * caller, nulls included.
     */
    public ToolConfig(String switchCamera, String videoRecode, String screenShots) {
        this.switchCamera = switchCamera;
        this.videoRecode = videoRecode;
        this.screenShots = screenShots;
    }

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
}
