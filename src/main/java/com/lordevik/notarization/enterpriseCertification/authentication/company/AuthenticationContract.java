/*
 * Defines the view and presenter roles for company authentication: the presenter sends the request
 * with an access token, and the view receives either the response or the error.
 */
package com.lordevik.notarization.enterpriseCertification.authentication.company;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.AuthenticationRequest;
import com.lordevik.base.responseBean.AuthenticationResponse;

public interface AuthenticationContract {
    interface View extends BaseView {
        //显示认证结果
        void showAnthResult(AuthenticationResponse authenticationResponse);

        //认证请求失败
        void anthFailure(Throwable throwable);
    }

    interface Persenter extends BasePresenter<View> {
        //调用接口，进行认证
        void companyAnth(AuthenticationRequest request, String access_token);
    }
}
