package com.authentication.mypush.imp;

/**
 * What AVChatActivity reports back to the screen that started a video call.
 */
public interface setCallStatus {
    /**
     * @param callStatus one of AVChatActivity.CALL_STATUS_* (200 connected, 2 ended after being
     *                   connected, 6 cancelled, 19 rejected or busy, 20 no answer or failed)
     */
    void setcallStatus(int callStatus);

    /**
     * The call's recording, when no screenshots were taken.
     */
    void setCallBackFilename(String videoPath, String evidenceType);

    /**
     * The call's recording together with a zip of the screenshots taken during the call.
     */
    void setCallBackFilename(String videoPath, String zipPath, String evidenceType);
}
