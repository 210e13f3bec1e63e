/*
 * Holds a creator id and creator type, set once in the constructor. The class has no accessors.
 */
package com.lordevik.base.requestBean;

public class AcquireAuthResquest {

    long creatorId;
    String creatorType;

    public AcquireAuthResquest(long creatorId, String creatorType) {
        this.creatorId = creatorId;
        this.creatorType = creatorType;
    }
}
