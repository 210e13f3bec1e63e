/*
 * Pairs the staff-detail screen with its presenter: getStaff starts a load, and the result comes
 * back through showDetail or, on error, showFail.
 */
package com.lordevik.notarization.editorialStaff;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.StaffDetailRequest;
import com.lordevik.base.responseBean.StaffResponse;

public interface StaffDetailContract {

    interface View extends BaseView {
        void showDetail(StaffResponse staffResponse);
        void showFail(Throwable e);
    }
    interface Persenter extends BasePresenter<View> {
        void getStaff(StaffDetailRequest request);
    }
}
