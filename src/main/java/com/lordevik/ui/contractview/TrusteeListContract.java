/*
 * Loads a paged, keyword-filtered trustee list for a user; the view gets it through
 * showTrusteeList or the error through getTrusteeListFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.TrusteeListResponse;

public interface TrusteeListContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {

        void showTrusteeList(TrusteeListResponse trusteeListResponse);

        void getTrusteeListFail(Throwable e);
    }

    interface Presenter extends BasePresenter<TrusteeListContract.View> {
        void getTrusteeList(long userId,String keyWord,int pageNo,int pageSize);
    }
}
