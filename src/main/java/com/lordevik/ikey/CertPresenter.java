package com.lordevik.ikey;

import android.support.annotation.NonNull;

public class CertPresenter implements CertContract.Presenter, CertModule.OnGetCertListener {
    private CertContract.View view;
    private CertModule module;

    public CertPresenter(CertContract.View view) {
        this.view = view;
        module = new CertModule();
    }

    @Override
    public void getCert(EnrollRequest request,String token) {
        // The arguments are reordered because the module takes the token before the request.
        module.getCert(token,request,this);
    }

    @Override
    public void OnSuccess(Cert cert) {
        // Sent to the view set at delivery time, which attachView or detachView may have replaced
        // or cleared; nothing is sent once cleared.
        if (view != null) {
            view.showCert(cert);
        }
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) {
            view.getCertFail(throwable);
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
