/*
 * String constants for log tags, each equal to its own field name, grouped by contact and cache
 * area.
 */
package com.authentication.mypush.util;

/**
 * 日志Tag
 */

public class UIKitLogTag {


    public static final String CONTACT = "CONTACT";             // 联系人

    public static final String FRIEND_CACHE = "FRIEND_CACHE";   // 好友缓存

    public static final String USER_CACHE = "USER_CACHE";       // 用户信息缓存

    public static final String TEAM_CACHE = "TEAM_CACHE"; // 群组缓存

    public static final String ROBOT_CACHE = "ROBOT_CACHE";     // 机器人信息缓存
}
