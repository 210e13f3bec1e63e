/*
 * Wraps a list of trustee entries, each holding only an int id and a display name, read back
 * through getData.
 */
package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of company/trusteeList: {data:[Data]}.
 */
public class TrusteeListResponse {

    List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        int id;
        String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
