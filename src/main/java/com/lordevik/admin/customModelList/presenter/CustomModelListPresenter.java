/*
 * Connects a CustomModelListContract view to CustomModelListModule: getCustomModelList hands the
 * request to the module with this presenter as listener, and the module's callbacks are forwarded
 * to whichever view is attached at that moment. detachView clears the view, so late responses are
 * dropped instead of reaching a screen that has gone.
 */
package com.lordevik.admin.customModelList.presenter;

import android.support.annotation.NonNull;

import com.lordevik.admin.customModelList.contract.CustomModelListContract;
import com.lordevik.admin.customModelList.module.CustomModelListModule;
import com.lordevik.base.requestBean.CustomModelListRequest;
import com.lordevik.base.responseBean.CustomModelListResponse;

public class CustomModelListPresenter implements CustomModelListContract.Presenter,
        CustomModelListModule.OnCustomModelListListener {
    private CustomModelListContract.View view;
    private CustomModelListModule module;

    /**
     * The view is attached here directly, so attachView is only needed after detachView or to
     * replace the view.
     */
    public CustomModelListPresenter(CustomModelListContract.View view) {
        this.view = view;
        module = new CustomModelListModule();
    }

    @Override
    public void OnCustomModelListSuccess(CustomModelListResponse response) {
        // view is null only after detachView, in which case the response is discarded.
        if (view == null) {
            return;
        }
        view.getCustomModelListSuccess(response);
    }

    @Override
    public void OnCustomModelListFailure(Throwable e) {
        if (view == null) {
            return;
        }
        view.getCustomModelListFailure(e);
    }

    @Override
    public void attachView(@NonNull CustomModelListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void getCustomModelList(CustomModelListRequest request) {
        module.getCustomModelList(request, this);
    }
}
