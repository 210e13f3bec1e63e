/*
 * Passes notary configuration requests from the view to NotaryConfigModule and, acting as the
 * module's listener, relays success or failure back to the view.
 */
package com.lordevik.common.NotaryConfig;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.NotaryConfigRequest;
import com.lordevik.base.responseBean.NotaryConfigResponse;

public class NotaryConfigPresenter implements NotaryConfigContract.Presenter,NotaryConfigModule.OnNotaryConfigListener {
    private NotaryConfigContract.View view;
    private NotaryConfigModule module;
    public NotaryConfigPresenter(NotaryConfigContract.View view){
        this.view=view;
        module=new NotaryConfigModule();
    }

    @Override
    public void attachView(@NonNull NotaryConfigContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // Clearing the view turns both callbacks into no-ops, so a response arriving after the
        // screen is gone is dropped.
        view=null;
    }

    @Override
    public void getNotaryConfig(NotaryConfigRequest request) {
        // Returns at once; the outcome arrives later on the main thread through the two listener
        // methods below.
        module.getNotaryConfig(request,this);
    }

    @Override
    public void OnNotaryConfigSuccess(NotaryConfigResponse notaryConfigs) {
            if (view != null) view.ShowNotaryConfig(notaryConfigs);
    }

    @Override
    public void OnNotaryConfigFailure(Throwable throwable) {
        if (view != null) view.ShowNotaryError(throwable);
    }
}
