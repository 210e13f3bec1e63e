package com.lordevik.base.responseBean;

/**
 * Reply of appVersion/comparison: {code, data:UpdateData}; only code "0" is acted on.
 */
public class UpdateAPPResponse {

    String code;
    UpdateData data;

    public String getCode() {
        return code;
    }

    public UpdateData getData() {
        return data;
    }
}
