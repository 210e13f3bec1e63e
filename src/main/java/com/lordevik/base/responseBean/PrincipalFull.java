/*
 * Holds a list of principal summaries: id, name, certificate type, and recording status as both a
 * code and a text.
 */
package com.lordevik.base.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of company/getPrincipalList: {data:[Data]}, the principals of one car-loan proof.
 */
public class PrincipalFull {

    List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is Serializable while the outer class is not, which lets a single item travel in a
     * Bundle or Intent extra. No serialVersionUID is declared, so the default computed one
     * applies.
     */
    public static class Data implements Serializable {

        int principalId;
        String name;
        int certType;
        String recStatus;
        String recStatusText;

        public int getPrincipalId() {
            return principalId;
        }

        public String getName() {
            return name;
        }

        public int getCertType() {
            return certType;
        }

        public String getRecStatus() {
            return recStatus;
        }

        public String getRecStatusText() {
            return recStatusText;
        }
    }
}
