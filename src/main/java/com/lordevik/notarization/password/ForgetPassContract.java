/*
 * Declares a password-reset view with success and failure callbacks, and a presenter that sets the
 * password.
 */
package com.lordevik.notarization.password;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;

public interface ForgetPassContract {
    interface View extends BaseView{
        void showResult();
        void fail();
    }
    interface Presenter extends BasePresenter<View> {
        void setPassword();
    }
}
