/*
 * Asks UpdateAppModule about an app update for a given version and category, with this presenter
 * as the listener. It passes the UpdateAPPResponse or the failure to the attached view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.UpdateAPPResponse;
import com.lordevik.ui.contractview.UpdateAppContract;
import com.lordevik.ui.modle.UpdateAppModule;

public class  UpdateAppPresenter implements UpdateAppContract.Presenter, UpdateAppModule.OnUpdateappListener {
    private UpdateAppContract.View view;
    private UpdateAppModule module;

    public UpdateAppPresenter(UpdateAppContract.View view) {
        this.view = view;
        module = new UpdateAppModule();
    }

    @Override
    public void getUpdateApp(String appVersion,String appCategory) {
        // The two strings are passed as they are, with no check here, so null or empty values
        // reach the module unchanged.
        module.getUpdateApp(appVersion,appCategory,this);
    }

    @Override
    public void attachView(@NonNull UpdateAppContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnGetUpdateAppSuccess(UpdateAPPResponse response) {
        // Dropped when no view is attached.
        if (view != null) view.getUpdateAppSuccess(response);
    }

    @Override
    public void OnGetUpdateAppFailure(Throwable throwable) {
        if (view != null) view.getUpdateAppFailure(throwable);
    }
}
