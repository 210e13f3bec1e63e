/*
 * Wraps one forensic id as the only input of its request.
 */
package com.business.base.request;

public class PartiesRNCInfoRequest {
    //请求入参
    int forensicId;

    public PartiesRNCInfoRequest(int forensicId) {
        this.forensicId = forensicId;
    }
}
