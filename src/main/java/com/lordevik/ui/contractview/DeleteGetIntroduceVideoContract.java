package com.lordevik.ui.contractview;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.business.base.BasePresenter;
import com.business.base.BaseView;

/**
 * Built on the com.business.base BasePresenter and BaseView, not the com.lordevik.base ones
 * most contracts here use.
 */
public interface DeleteGetIntroduceVideoContract {

    interface Presenter extends BasePresenter<DeleteGetIntroduceVideoContract.View> {
        void deleteintroduceVideoEvidence(long uid);
    }
    interface View extends BaseView {
        void deleteintroduceVideoSuccess(IntroduceVideoResponse introduceVideo);
        void deleteintroduceVideoFailure(Throwable e);
    }
}
