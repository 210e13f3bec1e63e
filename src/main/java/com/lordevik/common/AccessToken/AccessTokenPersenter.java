/*
 * Connects an access-token view to AccessTokenModule: requestToken passes the credentials, with
 * this presenter as listener, to the module, and the module's onSuccess or onFailure callback is
 * forwarded to the view only while one is attached.
 */
package com.lordevik.common.AccessToken;

import android.support.annotation.NonNull;

import com.business.activity.AccessToken.AccessTokenModule;
import com.lordevik.base.responseBean.AccessToken;

public class AccessTokenPersenter implements AccessTokenModule.OnAccessTokenListener, AccessTokenContract.Perserter {
    private AccessTokenContract.View view;
    private AccessTokenModule module;

    public AccessTokenPersenter(AccessTokenContract.View view) {
        this.view = view;
        module = new AccessTokenModule();
    }

    @Override
    public void requestToken(String grant_type, String client_id, String client_secret) {
        module.accessToken(grant_type, client_id, client_secret, this);
    }

    @Override
    public void attachView(@NonNull AccessTokenContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, results from a request still in flight are dropped instead of reaching a
        // destroyed view.
        this.view = null;
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        if (view != null) {
            view.getToken(accessToken);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (view != null) {
            view.getErrorToken(e);
        }
    }
}
