/*
 * Links CertContract's view to CertModule: getCert hands itself to the module as the listener and
 * relays success or failure to the current view. attachView and detachView swap that view, so
 * results that arrive after a detach are dropped.
 */
package com.business.ikey;

import android.support.annotation.NonNull;

//controller
public class CertPresenter implements CertContract.Presenter, CertModule.OnGetCertListener {
    private CertContract.View view;

    private CertModule module;

    public CertPresenter(CertContract.View view) {
        this.view = view;
        module = new CertModule();
    }

    @Override
    public void getCert(EnrollRequest enrollRequest, String token) {
        module.getCert(token, enrollRequest, this);
    }

    @Override
    public void OnSuccess(Cert cert) {
        // The view is null after detachView, so a late network result must not reach it.
        if (view != null) {
            view.showCert(cert);
        }
    }

    @Override
    public void OnFailure(Throwable t) {
        if (view != null) {
            view.getCertFail(t);
        }
    }

    @Override
    public void attachView(@NonNull CertContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
