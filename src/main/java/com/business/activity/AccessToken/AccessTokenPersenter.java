/*
 * Connects a token view to AccessTokenModule: requestToken forwards the request with the presenter
 * itself as listener, and the module's callbacks are relayed to whichever view is currently
 * attached. detachView clears the view, so results arriving later are dropped instead of
 * delivered.
 */
package com.business.activity.AccessToken;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.AccessToken;

public class AccessTokenPersenter implements AccessTokenModule.OnAccessTokenListener,AccessTokenContract.Perserter{
    private AccessTokenContract.View view;
    private AccessTokenModule module;

    public AccessTokenPersenter(AccessTokenContract.View view){
        this.view=view;
        this.module=new AccessTokenModule();
    }

    @Override
    public void requestToken(String grant_type, String client_id, String client_secret) {
        module.accessToken(grant_type,client_id,client_secret,this);
    }

    @Override
    public void attachView(@NonNull AccessTokenContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // From here on, onSuccess and onFailure do nothing until attachView supplies a new view.
        view=null;
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        if(view!=null) view.getToken(accessToken);
    }

    @Override
    public void onFailure(Throwable e) {
        if(view!=null) view.getTokenFail(e);
    }


}
