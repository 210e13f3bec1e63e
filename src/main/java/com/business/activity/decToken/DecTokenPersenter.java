/*
 * Implements the token presenter by handing requestToken to a DecTokenModule with itself as
 * listener, then forwarding the AccessToken or error to the current view. The view set in the
 * constructor or in attachView receives results only while it is non-null, so detachView causes
 * later results to be ignored.
 */
package com.business.activity.decToken;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.AccessToken;

public class DecTokenPersenter implements DecTokenContract.Perserter, DecTokenModule.OnAccessTokenListener {

    private DecTokenContract.View view;
    private DecTokenModule module;

    public DecTokenPersenter(DecTokenContract.View view) {
        this.view = view;
        this.module = new DecTokenModule();
    }

    @Override
    public void attachView(@NonNull DecTokenContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void requestToken(String grant_type, String client_id, String client_secret) {
        module.accessToken(grant_type, client_id, client_secret, this);
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        if (view != null) {
            view.getDecToken(accessToken);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (view != null) {
            view.getDecTokenFail(throwable);
        }
    }
}
