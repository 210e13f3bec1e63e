package com.lordevik.ui.contractview;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.business.base.BasePresenter;
import com.business.base.BaseView;

import okhttp3.MultipartBody;

public interface IntroduceVideoContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Uploads one video file under uid with digest, using the same com.business.base
         * types as the other introduce-video contracts.
         */
        void introduceVideoEvidence(MultipartBody.Part uploadFile, long uid, String digest);
    }
    interface View extends BaseView {
        void introduceVideoSuccess(IntroduceVideoResponse introduceVideo2);
        void introduceVideoFailure(Throwable e);
    }
}
