package com.business.base.response;

/**
 * Reply of forensic/call/forensic/info: the stored path of the call recording of a VoIP evidence.
 */
public class YTXCallReponse {

    String filePath;

    public String getFilePath() {
        return filePath;
    }
}
