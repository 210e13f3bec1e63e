/*
 * Holds file, status and record-list values with plain getter/setter pairs; nothing is derived or
 * checked.
 */
package com.lordevik.base.responseBean;

import java.util.ArrayList;

public class UploadPclVedioResponse {
    String filename;
    String filepath;
    /**
     * Reads as 0 when it was never set.
     */
    int principalId;
    String recStatus;
    String recStatusText;
    /**
     * Null until setRecordfiles runs; the setter and getter pass the same list reference without
     * copying, so outside changes to that list show up here.
     */
    ArrayList<RecordFile> recordfiles;

    public ArrayList<RecordFile> getRecordfiles() {
        return recordfiles;
    }

    public void setRecordfiles(ArrayList<RecordFile> recordfiles) {
        this.recordfiles = recordfiles;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(int principalId) {
        this.principalId = principalId;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public String getRecStatusText() {
        return recStatusText;
    }

    public void setRecStatusText(String recStatusText) {
        this.recStatusText = recStatusText;
    }
}
