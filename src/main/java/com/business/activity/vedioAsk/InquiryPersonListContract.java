/*
 * Declares the view and presenter roles for loading the inquiry-person list: the presenter takes
 * an InquiryPersonListRequest, and the view receives either the InquiryPersonListResponse or the
 * Throwable that ended the request.
 */
package com.business.activity.vedioAsk;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.InquiryPersonListRequest;
import com.business.base.response.InquiryPersonListResponse;

public interface InquiryPersonListContract {


    interface View extends BaseView {

        void showInquiryPersonList(InquiryPersonListResponse response);

        void showInquiryPersonListFail(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {

        void getInquiryPersonList(InquiryPersonListRequest request);
    }
}
