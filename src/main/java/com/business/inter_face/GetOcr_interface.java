package com.business.inter_face;

import android.app.Activity;

/**
 * Separate activities are supplied for the front and the back of the card.
 */
public interface GetOcr_interface {
    /**
     * 获取身份证识别Activity 正面
     * @return activity
     */
    Activity getGetOcrFront();

    /**
     * 获取身份证识别Activity 反面
     * @return activity
     */
    Activity getGetOcrBack();
}
