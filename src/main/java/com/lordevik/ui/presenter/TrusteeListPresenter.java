/*
 * Loads a page of trustees. getTrusteeList builds a TrusteesRequest from its arguments and hands
 * it to TrusteeListModule, and the module's callbacks are forwarded to showTrusteeList or
 * getTrusteeListFail on the attached view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.TrusteesRequest;
import com.lordevik.base.responseBean.TrusteeListResponse;
import com.lordevik.ui.contractview.TrusteeListContract;
import com.lordevik.ui.modle.TrusteeListModule;

public class TrusteeListPresenter implements TrusteeListContract.Presenter, TrusteeListModule.OnTrusteeListListener {
    private TrusteeListContract.View view;
    private TrusteeListModule module;

    public TrusteeListPresenter(TrusteeListContract.View view) {
        this.view = view;
        module = new TrusteeListModule();
    }

    @Override
    public void getTrusteeList(long uid, String name, int page, int size) {
        // The argument order changes here: uid moves from first to last and is narrowed from long
        // to int. Values above Integer.MAX_VALUE wrap, so 2147483648 becomes -2147483648.
        TrusteesRequest trusteesRequest = new TrusteesRequest(name,page,size, (int) uid);
        module.getTrusteeList(trusteesRequest,this);
    }

    @Override
    public void attachView(@NonNull TrusteeListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void OnGetTrusteeListSuccess(TrusteeListResponse trusteeListResponse) {
        if (view != null) view.showTrusteeList(trusteeListResponse);
    }

    @Override
    public void OnGetTrusteeListFailure(Throwable throwable) {
        if (view != null) view.getTrusteeListFail(throwable);
    }

}
