package com.authentication.mypush.view;

/**
 * 可视化三态开关状态
 */

public enum ToggleState {

    /**
     * 禁用
     */
    DISABLE,

    /**
     * 关闭
     */
    OFF,

    /**
     * 打开
     */
    ON

}
