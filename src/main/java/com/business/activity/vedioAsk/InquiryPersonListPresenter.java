/*
 * Connects the inquiry list view to InquiryPersonListModule: the view asks for a page, the module
 * fetches it and calls back into this object, and the result is forwarded to whichever view is
 * currently attached. The view is set by the constructor or attachView and cleared by detachView.
 */
package com.business.activity.vedioAsk;

import android.support.annotation.NonNull;

import com.business.base.request.InquiryPersonListRequest;
import com.business.base.response.InquiryPersonListResponse;

public class InquiryPersonListPresenter implements InquiryPersonListContract.Presenter, InquiryPersonListModule.OnGetInquiryPersonListListener {

    private InquiryPersonListContract.View view;
    private InquiryPersonListModule module;

    public InquiryPersonListPresenter(InquiryPersonListContract.View view){
        this.view =view;
        module =new InquiryPersonListModule();
    }

    @Override
    public void attachView(@NonNull InquiryPersonListContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void getInquiryPersonList(InquiryPersonListRequest request) {
        // Passes itself as the listener, so results come back to OnInquiryPersonListSuccess or
        // OnInquiryPersonListFailure.
        module.getInquiryPersonList(request,this);
    }

    /**
     * Runs on the main thread. It does nothing without an attached view, because detachView sets the view to
     * null.
     */
    @Override
    public void OnInquiryPersonListSuccess(InquiryPersonListResponse response) {
        if (view != null) {
            view.showInquiryPersonList(response);
        }
    }

    @Override
    public void OnInquiryPersonListFailure(Throwable throwable) {
        // Same guard as on success: a failure arriving after detachView is dropped.
        if (view != null) {
            view.showInquiryPersonListFail(throwable);
        }
    }
}
