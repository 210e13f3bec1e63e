/*
 * Defines the contract for an access-token request: the presenter takes a grant type and client
 * credentials, and the view receives either the token or the error.
 */
package com.lordevik.common.AccessToken;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.AccessToken;

public interface AccessTokenContract {
    interface View extends BaseView {
        void getToken(AccessToken accessToken);

        void getErrorToken(Throwable e);
    }

    interface Perserter extends BasePresenter<AccessTokenContract.View> {
        void requestToken(String grant_type, String client_id, String client_secret);
    }
}
