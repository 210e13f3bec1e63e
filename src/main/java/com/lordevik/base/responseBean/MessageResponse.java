/*
 * Wraps a list of message entries. Each Data item carries an id, a title, body text, an already
 * formatted creation time string and an int read state.
 */
package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of msg/getMsgList: {data:[Data]}; status 1 means read.
 */
public class MessageResponse {

    List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * formatCreateTime arrives as display text, so no date parsing or time-zone handling happens
     * in this class.
     */
    public static class Data {

        int id;
        String title;
        String content;
        String formatCreateTime;
        int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getFormatCreateTime() {
            return formatCreateTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
