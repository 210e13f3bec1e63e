/*
 * Connects ModeInfoContract's view to ModeInfoModule. It forwards each detail request to the
 * module, with itself as the listener, and passes the module's callbacks on to whichever view is
 * attached at that moment. The view given to the constructor is attached right away.
 */
package com.business.activity.getModule;

import android.support.annotation.NonNull;

import com.business.base.request.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;

public class ModeInfoPresenter implements ModeInfoContract.Presenter, ModeInfoModule.OnGetModeInfoDetailListener {

    private ModeInfoContract.View view;
    private ModeInfoModule module;

    /**
     * A new ModeInfoModule is created for each presenter; it holds no state between calls.
     */
    public ModeInfoPresenter(ModeInfoContract.View view) {
        this.view = view;
        module = new ModeInfoModule();
    }

    @Override
    public void getModeDetail(ModelInfoRequest mModelInfoRequest) {
        module.getModeInfoDetail(mModelInfoRequest, this);
    }

    @Override
    public void OnGetModeInfoDetailSuccess(ModeInfoRespose mModeInfoRespose) {
        // Needs an attached view. After detachView, view is null and a late response is dropped here.
        if (view != null) {
            view.getModeDetailSuccess(mModeInfoRespose);
        }
    }

    @Override
    public void OnGetModeInfoDetailFailure(Throwable throwable) {
        if (view != null) {
            view.getModeDetailErro(throwable);
        }
    }

    @Override
    public void attachView(@NonNull ModeInfoContract.View view) {
        this.view = view;
    }

    /**
     * After detaching, requests can still be sent, but their results are dropped by the null
     * checks in the callbacks.
     */
    @Override
    public void detachView() {
        this.view = null;
    }
}
