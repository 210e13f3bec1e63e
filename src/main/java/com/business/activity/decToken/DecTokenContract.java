/*
 * Declares the token-request roles: the presenter asks for a token with a grant type, client id
 * and client secret, and the view gets the AccessToken or the failure.
 */
package com.business.activity.decToken;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.lordevik.base.responseBean.AccessToken;

public interface DecTokenContract {

    interface View extends BaseView{
        void getDecToken(AccessToken accessToken);

        void getDecTokenFail(Throwable throwable);
    }

    interface Perserter extends BasePresenter<View> {
        void requestToken(String grant_type, String client_id, String client_secret);

    }
}
