/*
 * Boxed Long time, null until set; unboxing null throws NullPointerException.
 */
package com.lordevik.base.responseBean;

/**
 * 服务器时间
 */
public class ServiceTime {
    Long time;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
