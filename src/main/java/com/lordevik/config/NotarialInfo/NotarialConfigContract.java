/*
 * Contract for fetching notarial configuration by notary code: the presenter takes the code, and
 * the view receives the NotarialResponse or the error.
 */
package com.lordevik.config.NotarialInfo;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.NotarialResponse;

public interface NotarialConfigContract {

   interface Presenter extends BasePresenter<View> {
        void getNotarilConfig(String notary_code);
    }

    interface View extends BaseView {
        void getNotarialSuccess(NotarialResponse response);
        void getNotarialFailure(Throwable throwable);
    }
}
