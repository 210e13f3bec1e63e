/*
 * Connects a view to the module. Requests go out through the module with the presenter itself as
 * the listener, and each result goes to whichever view is attached when it arrives.
 */
package com.lordevik.notarization.newbiddingManager;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;

public class GetMattersApplyListPresenter implements GetMattersApplyListContract.MattersApplyListPresenter,GetMattersApplyListMoudle.OnGetMattersApplyListListener {

    private GetMattersApplyListContract.View view;
    private GetMattersApplyListMoudle module;

    public GetMattersApplyListPresenter(GetMattersApplyListContract.View view) {
        this.view = view;
        module = new GetMattersApplyListMoudle();
    }

    @Override
    public void getMattersApplyList(GetMattersApplyListRequest request) {
        module.getMattersApplyList(request,this);
    }

    @Override
    public void attachView(@NonNull GetMattersApplyListContract.View view) {
        // Replaces the view that was passed to the constructor.
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;

    }

    @Override
    public void OnSuccess(GetMattersApplyListResponse response) {

        // The view is null after detachView, so a response that arrives after detaching is dropped
        // and does not reach a closed screen.
        if (view != null) {
            view.showMattersApplyList(response);
        }
    }

    @Override
    public void OnFailure(Throwable throwable) {

        if (view != null) {
            view.showFail(throwable);
        }
    }
}
