/*
 * Loads a paged lender list for a user filtered by keyWord; the page arrives in showLenderList,
 * and errors go to getLenderListFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.LendersResponse;

public interface LenderListContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {

        void showLenderList(LendersResponse lendersResponse);

        void getLenderListFail(Throwable e);
    }

    interface Presenter extends BasePresenter<LenderListContract.View> {
        /**
         * pageNo and pageSize pass through unchanged, so the caller decides which page and how
         * many rows.
         */
        void getLenderList(long userId,String keyWord,int pageNo,int pageSize);
    }
}
