/*
 * Forwards a user name to SmsByUserNameModule with itself as listener and passes the module's
 * reply to the attached view, if there is one.
 */
package com.lordevik.notarization.password.sms;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.SmsByUserNameResponse;

public class SmsByUserNamePresenter implements SmsByUserNameContract.Presenter,
        SmsByUserNameModule.OnSmsByUserNameListener {

    /**
     * Null after detachView; the callbacks then drop the result instead of calling the view.
     */
    private SmsByUserNameContract.View view;
    private SmsByUserNameModule module;

    public SmsByUserNamePresenter(SmsByUserNameContract.View view) {
        this.view = view;
        // One module per presenter, created here and reused for every request this presenter
        // makes.
        module = new SmsByUserNameModule();
    }

    @Override
    public void attachView(@NonNull SmsByUserNameContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getSmsByUserName(String userName) {
        module.getSmsByUserName(userName,this);
    }


    @Override
    public void OnSmsByUserNameSuccess(SmsByUserNameResponse response) {
        if (view != null) view.SmsByUserNameSuccess(response);
    }

    @Override
    public void OnSmsByUserNameFailure(Throwable throwable) {
        if (view != null) view.SmsByUserNameFaile(throwable);
    }
}
