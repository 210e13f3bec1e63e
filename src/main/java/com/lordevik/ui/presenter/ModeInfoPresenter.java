/*
 * Requests mode detail through ModeInfoModule with this presenter as the listener. It then passes
 * the response to getModeDetailSuccess, or the Throwable to getModeDetailErro, on the attached
 * view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.ui.contractview.ModeInfoContract;
import com.lordevik.ui.modle.ModeInfoModule;

public class ModeInfoPresenter implements ModeInfoContract.Presenter, ModeInfoModule.OnGetModeInfoDetailListener {
    private ModeInfoContract.View view;
    private ModeInfoModule module;

    public ModeInfoPresenter(ModeInfoContract.View view) {
        this.view = view;
       module = new ModeInfoModule();
    }

    @Override
    public void getModeDetail(ModelInfoRequest request) {
        // The method names differ across layers: the contract's getModeDetail maps to the module's
        // getModeInfoDetail, and its results come back as OnGetModeInfoDetailSuccess or
        // OnGetModeInfoDetailFailure.
        module.getModeInfoDetail(request,this);
    }

    @Override
    public void OnGetModeInfoDetailSuccess(ModeInfoRespose respose) {
        if (view != null) view.getModeDetailSuccess(respose);
    }

    @Override
    public void OnGetModeInfoDetailFailure(Throwable throwable) {
        if (view != null) view.getModeDetailErro(throwable);
    }

    @Override
    public void attachView(@NonNull ModeInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
