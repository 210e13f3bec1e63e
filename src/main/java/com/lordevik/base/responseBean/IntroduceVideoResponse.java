package com.lordevik.base.responseBean;

/**
 * Reply of users/add-, get- and deleteIntroduceVideo: the stored path of the user's introduction
 * video and its digest; an empty path means there is none.
 */
public class IntroduceVideoResponse {

    String introduceVideo;
    String introduceVideoDigest;

    public String getIntroduceVideo() {
        return introduceVideo;
    }

    public String getIntroduceVideoDigest() {
        return introduceVideoDigest;
    }
}
