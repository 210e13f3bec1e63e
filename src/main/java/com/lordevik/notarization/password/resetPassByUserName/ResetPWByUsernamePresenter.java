/*
 * Connects the view to ResetPWByUsernameModule: it forwards the request with itself as listener,
 * then relays the result to whichever view is attached when the callback fires.
 */
package com.lordevik.notarization.password.resetPassByUserName;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ResetPWByUsernameRequest;
import com.business.base.response.BaseResponse;

public class ResetPWByUsernamePresenter implements ResetPWByUsernameContract.Presenter,
        ResetPWByUsernameModule.OnResetPassWordByUserNameListener {

    /**
     * Set by the constructor or attachView and cleared by detachView; while null, results are
     * dropped.
     */
    private ResetPWByUsernameContract.View view;
    private ResetPWByUsernameModule module;

    public ResetPWByUsernamePresenter(ResetPWByUsernameContract.View view) {
        this.view = view;
        module = new ResetPWByUsernameModule();
    }

    @Override
    public void attachView(@NonNull ResetPWByUsernameContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void reSetPWByUserName(ResetPWByUsernameRequest resetPWByUsernameRequest) {
        // Because the presenter is the listener, the module's reply arrives at the two methods
        // below.
        module.ResetPW(resetPWByUsernameRequest,this);
    }

    @Override
    public void reSetPassWordByUserNameSuccess(BaseResponse response) {
        // Guards against a reply that arrives after detachView, which would otherwise call a null
        // view.
        if (view != null) {
            view.resetPWByUsernameSuccess(response);
        }
    }

    @Override
    public void reSetPassWordByUserNameFailure(Throwable throwable) {
        if (view != null) {
            view.resetPWByUsernameFail(throwable);
        }
    }
}
