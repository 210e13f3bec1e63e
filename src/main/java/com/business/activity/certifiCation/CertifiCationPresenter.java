/*
 * Connects the certification view to the module: it passes itself as the module's listener and
 * forwards each result or error to the view while one is attached.
 */
package com.business.activity.certifiCation;

import android.support.annotation.NonNull;

import com.business.base.request.PartiesRNCInfoRequest;
import com.business.base.response.PartiesRNCInfoResponse;

public class CertifiCationPresenter implements CertifiCationContract.Presenter,CertifiCationModule.OnCertifiCationListener {
    private CertifiCationContract.View view;
    private CertifiCationModule module;

    /**
     * The view is set here, so a request can be made without calling attachView first; attachView
     * just replaces it.
     */
    public CertifiCationPresenter(CertifiCationContract.View view) {
        this.view = view;
        module = new CertifiCationModule();
    }

    @Override
    public void attachView(@NonNull CertifiCationContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // A request may still be in flight: both callbacks below skip delivery once view is
        // null.
        view = null;
    }

    @Override
    public void getCertificate(PartiesRNCInfoRequest request) {
        // Passing this as the listener routes the module's callbacks back to the two methods
        // below.
        module.getCertifite(request,this);
    }

    @Override
    public void OnCertifiCationSuccess(PartiesRNCInfoResponse response) {
        if (view != null) {
            view.getResult(response);
        }
    }

    @Override
    public void OnCertifiCationFailure(Throwable throwable) {
        if (view != null) {
            view.getFailure(throwable);
        }
    }
}
