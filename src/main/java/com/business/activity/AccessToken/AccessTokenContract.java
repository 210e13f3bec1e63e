/*
 * Declares the view and presenter roles for fetching an access token: the presenter takes three
 * request values and answers through the view's success or failure callback.
 */
package com.business.activity.AccessToken;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.lordevik.base.responseBean.AccessToken;

public interface AccessTokenContract {
    interface View extends BaseView{
        void getToken(AccessToken accessToken);
        void getTokenFail(Throwable e);
    }

    interface Perserter extends BasePresenter<View> {
        void requestToken(String grant_type,String client_id,String client_secret);
    }
}
