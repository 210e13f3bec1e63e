/*
 * Connects the list view to its module. The view calls the presenter with a request, the presenter
 * passes itself to the module as the listener, and the listener methods hand the response or error
 * back to the view. The view reference can be replaced with attachView or cleared with detachView,
 * and any result that arrives while it is null is dropped.
 */
package com.lordevik.admin.activity.forensicInfolist.presenter;

import android.support.annotation.NonNull;

import com.lordevik.admin.activity.forensicInfolist.contract.ForensicInfoListContract;
import com.lordevik.admin.activity.forensicInfolist.module.ForensicInfoListModule;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;

/**
 * Description：获取取证事项列表
 */
public class ForensicInfoListPresenter implements ForensicInfoListContract.Presenter, ForensicInfoListModule.OnForensicInfoListListener{

    private ForensicInfoListContract.View view;
    private ForensicInfoListModule module;

    /**
     * The view is already set here, so attachView is not needed before the first request; one
     * module instance serves every request.
     */
    public ForensicInfoListPresenter(ForensicInfoListContract.View view) {
        this.view = view;
        module = new ForensicInfoListModule();
    }

    @Override
    public void attachView(@NonNull ForensicInfoListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getForensicInfoList(GetMattersApplyListRequest request) {
        // Passing this routes the module's callback back to this presenter.
        module.getForensicInfoList(request, this);
    }

    @Override
    public void OnForensicInfoListSuccess(GetMattersApplyListResponse response) {
        // Stops a response that arrives after detachView from causing a NullPointerException.
        if (view != null) {
            view.getForensicInfoListSuccess(response);
        }
    }

    @Override
    public void OnForensicInfoListFailure(Throwable e) {
        // The same guard applies to failures, so an error after detach is silently discarded.
        if (view != null) {
            view.getForensicInfoListFailure(e);
        }
    }
}
