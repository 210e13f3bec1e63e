/*
 * Hands out an Activity through getLinkFace, its only member.
 */
package com.business.inter_face;

import android.app.Activity;

public interface LinkFace_interface {
    /**
     * 获取人脸识别Activity
     * @return activity
     */
    Activity getLinkFace();
}
