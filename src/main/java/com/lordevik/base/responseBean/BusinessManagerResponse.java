package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of clerk/customer/getUsableModelList as the business-manager list reads it: {data:[Data]}.
 */
public class BusinessManagerResponse {

    List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        int customerModelId;//客户内部的模板编码
        int forensicModelId;//云端模板ID

        public int getCustomerModelId() {
            return customerModelId;
        }

        public int getForensicModelId() {
            return forensicModelId;
        }
    }
}
