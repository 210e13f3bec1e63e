package com.lordevik.base.responseBean;

/**
 * Reply of users/getMatterConfigInfo: {data:{videoAsk, ...}}; videoAsk not 0 turns on remote video
 * questions.
 */
public class MatterConfingInfoRespose {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        int videoAsk;

        public int getVideoAsk() {
            return videoAsk;
        }
    }
}
