/*
 * Fetches introduce-video evidence for a uid, using the com.business.base presenter and view
 * types; results arrive in getintroduceVideoSuccess or getintroduceVideoFailure.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.business.base.BasePresenter;
import com.business.base.BaseView;

public interface GetIntroduceVideoContract {

    interface Presenter extends BasePresenter<View> {
        void getintroduceVideoEvidence(long uid);
    }
    interface View extends BaseView {
        void getintroduceVideoSuccess(IntroduceVideoResponse introduceVideo2);
        void getintroduceVideoFailure(Throwable e);
    }
}
