package com.lordevik.base.responseBean;

/**
 * One recorded video of a principal.
 */
public class RecordFile {

    int rid;
    String filepath;

    public int getRid() {
        return rid;
    }

    public String getFilepath() {
        return filepath;
    }
}
