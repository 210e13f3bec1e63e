/*
 * Presenter that forwards matter configuration requests to a MatterConfigInfoModule and passes the
 * module's success or failure callbacks to the view that is attached at that moment. The view is
 * set at construction, and attachView can replace it or detachView can clear it.
 */
package com.lordevik.config.MatterConfigInfo;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.MatterConfingInfoRequest;
import com.lordevik.base.responseBean.MatterConfingInfoRespose;

public class MatterConfigInfoPresenter implements MatterConfigInfoContract.Presenter, MatterConfigInfoModule.OnMatterConfigListener {

    private MatterConfigInfoContract.View view;
    private MatterConfigInfoModule module;

    public MatterConfigInfoPresenter(MatterConfigInfoContract.View view) {
        this.view = view;
        this.module = new MatterConfigInfoModule();

    }

    @Override
    public void attachView(@NonNull MatterConfigInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getMatterConfig(MatterConfingInfoRequest request) {
        module.getMatterConfig(request,this);
    }

    @Override
    public void OnMatterConfigSuccess(MatterConfingInfoRespose respose) {
        // Results can arrive after detachView; the null check drops them instead of calling a view
        // that is gone.
        if (view != null) {
            view.showMatterConfigSuccess(respose);
        }
    }

    @Override
    public void OnMatterConfigFailure(Throwable throwable) {
        if (view != null) {
            view.showMatterConfigFailure(throwable);
        }
    }
}
