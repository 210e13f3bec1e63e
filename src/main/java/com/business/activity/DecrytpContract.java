/*
 * Defines one SM4 decryption exchange: the presenter takes request fields and a token, and the
 * view receives either the response or the failure.
 */
package com.business.activity;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.DecryptMessageResponse;

import java.util.Map;

public interface DecrytpContract {

    interface View extends BaseView {

        void showSM4Stamp(DecryptMessageResponse response);
        void showDecryFailure(Throwable throwable);

    }

    interface Presenter extends BasePresenter<View> {

        void getDecryptSM4(Map<String, String> map,String token);

    }
}
