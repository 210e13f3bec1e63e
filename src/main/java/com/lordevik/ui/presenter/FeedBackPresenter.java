/*
 * Sends feedback without files, as one FeedbackNoFileRequest, through a FeedBackModule and passes
 * the BaseResponse or the error to a FeedBackContract.View. OnSuccess and OnFailure come from the
 * listener interface shared with FeedBackFilePresenter. The view therefore gets the same
 * feedBackResult and feedBackFail calls for both kinds of feedback.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.FeedbackNoFileRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.ui.contractview.FeedBackContract;
import com.lordevik.ui.modle.FeedBackModule;

public class FeedBackPresenter implements FeedBackContract.Presenter, FeedBackModule.OnFeedBackOnLisenter {

    private FeedBackContract.View view;
    private FeedBackModule module;

    public FeedBackPresenter(FeedBackContract.View view) {
        this.view = view;
        module = new FeedBackModule();
    }

    @Override
    public void feedBack(FeedbackNoFileRequest feedbackNoFileRequest) {
        module.feedBack(feedbackNoFileRequest, this);
    }

    @Override
    public void attachView(@NonNull FeedBackContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, OnSuccess and OnFailure do nothing until attachView sets a view again.
        view = null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        if (view != null) view.feedBackResult(baseResponse);
    }

    @Override
    public void OnFailure(Throwable t) {
        if (view != null) view.feedBackFail(t);
    }
}
