/*
 * Declares how a screen asks for an SMS response by user name and how the presenter returns the
 * SmsByUserNameResponse or the failure to it.
 */
package com.lordevik.notarization.password.sms;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.SmsByUserNameResponse;

public interface SmsByUserNameContract {

    interface View extends BaseView{

        void SmsByUserNameSuccess(SmsByUserNameResponse response);

        void SmsByUserNameFaile(Throwable throwable);

    }

    interface Presenter extends BasePresenter<View> {

        void getSmsByUserName(String userName);

    }
}
