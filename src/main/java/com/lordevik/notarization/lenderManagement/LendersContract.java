/*
 * Declares both sides of the lender list screen: the view receives one page of lenders or an
 * error, and the presenter takes the search parameters.
 */
package com.lordevik.notarization.lenderManagement;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.LendersResponse;

public interface LendersContract {
    interface View extends BaseView {
        void showLenderList(LendersResponse lendersResponse);

        void showFail(Throwable throwable);
    }

    interface Persenter extends BasePresenter<View> {
        /**
         * The activity always starts page at 1 and passes a size of 10.
         */
        void getLenderList(long uid, String name, int page, int size);
    }
}
