/*
 * Defines the view and presenter roles for personal authentication: anthPerson sends the request
 * with an access token, and the view shows the response or handles the failure.
 */
package com.lordevik.notarization.enterpriseCertification.authentication.person;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.AuthPersonRequest;
import com.lordevik.base.responseBean.AuthPersonResponse;

/**
 * 个人认证接口方法
 */
public interface AuthPersonContract {
    interface View extends BaseView {
        //显示认证结果
        void showAnthPersonResult(AuthPersonResponse authPersonResponse);

        //个人信息认证请求失败
        void anthFailure(Throwable throwable);
    }

    interface Persenter extends BasePresenter<View> {
        //调用接口，进行个人认证信息认证
        void anthPerson(AuthPersonRequest request, String access_token);
    }
}
