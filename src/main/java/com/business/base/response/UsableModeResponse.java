/*
 * Wraps the usable models as a data list of Data entries, each pairing a customerModelId with the
 * notary office name and the model name; every field is read only through getters.
 */
package com.business.base.response;

import java.util.ArrayList;

/**
 * Reply of clerk/customer/getUsableModelList as the business module reads it: {data:[Data]}.
 */
public class UsableModeResponse {

    ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {

        int customerModelId;
        String customerName;//公证处名称
        String modelName;

        public int getCustomerModelId() {
            return customerModelId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getModelName() {
            return modelName;
        }
    }
}
