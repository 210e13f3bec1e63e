/*
 * Defines the view lifecycle every presenter shares: attachView takes a non-null view and
 * detachView drops it.
 */
package com.lordevik.base;

import android.support.annotation.NonNull;

/**
 * MVP Presenter  基类
 */

public interface BasePresenter<T extends BaseView> {


    void attachView(@NonNull T view);

    void detachView();

}
