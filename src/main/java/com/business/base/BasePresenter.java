package com.business.base;

import android.support.annotation.NonNull;

/**
 * Presenter contract: attaches a typed view and detaches it again.
 */
public interface BasePresenter<T extends BaseView>
{
    void attachView(@NonNull T view);
    void detachView();
}
