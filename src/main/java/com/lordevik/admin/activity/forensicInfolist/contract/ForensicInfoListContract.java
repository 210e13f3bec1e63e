/*
 * Declares the two sides of a list request: the presenter takes a GetMattersApplyListRequest, and
 * the view receives either the GetMattersApplyListResponse or the Throwable.
 */
package com.lordevik.admin.activity.forensicInfolist.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;

/**
 * Description：获取取证事项列表
 */
public interface ForensicInfoListContract {

    interface View extends BaseView {

        void getForensicInfoListSuccess(GetMattersApplyListResponse response);

        void getForensicInfoListFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The request object is passed as a whole to ForensicInfoListModule.
         */
        void getForensicInfoList(GetMattersApplyListRequest request);

    }
}
