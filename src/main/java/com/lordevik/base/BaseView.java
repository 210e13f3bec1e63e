package com.lordevik.base;

/**
 * MVP  view 基类
 */

public interface BaseView {

}
