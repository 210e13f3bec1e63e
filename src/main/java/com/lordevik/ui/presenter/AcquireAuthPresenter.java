/*
 * Sends an auth-info request through an AcquireAuthModule and passes the outcome to an
 * AcquireAuthContract.View. getAuthInfo hands the request to the module with the presenter itself
 * as listener. The two listener callbacks then give the response or the Throwable to whichever
 * view is held at that moment. The module is made once in the constructor, and the view field is
 * the only state that changes.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.responseBean.AcquireAuthResponse;
import com.lordevik.ui.contractview.AcquireAuthContract;
import com.lordevik.ui.modle.AcquireAuthModule;

public class AcquireAuthPresenter implements AcquireAuthModule.OnAcquireAuthListener, AcquireAuthContract.Presenter {
    /**
     * Set by the constructor and attachView, and cleared by detachView. Both callbacks check it
     * for null, so a result that arrives after detachView is dropped.
     */
    private AcquireAuthContract.View view;
    private AcquireAuthModule module;
    public AcquireAuthPresenter(AcquireAuthContract.View acquireView){
        this.view = acquireView;
        // One module per presenter, reused by every getAuthInfo call.
        module = new AcquireAuthModule();
    }

    @Override
    public void getAuthInfo(AcquireAuthResquest resquest) {
        module.getAuthInfo(resquest,this);
    }

    @Override
    public void OnAcquireAuthSuccess(AcquireAuthResponse response) {
        if (view != null) view.showAuthInfo(response);
    }

    @Override
    public void OnAcquireAuthFailure(Throwable t) {
        if (view != null) view.AcquireAuthFail(t);
    }

    @Override
    public void attachView(@NonNull AcquireAuthContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
