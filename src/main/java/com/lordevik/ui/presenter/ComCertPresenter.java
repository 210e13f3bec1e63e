/*
 * Downloads from a URL through a ComCertModule and passes the raw OkHttp ResponseBody, or the
 * error, to a ComCertContract.View. downLoad forwards the URL with the presenter as listener. Both
 * callbacks check that a view is attached before delivering.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.ui.contractview.ComCertContract;
import com.lordevik.ui.modle.ComCertModule;

import okhttp3.ResponseBody;

public class ComCertPresenter implements ComCertContract.Presenter, ComCertModule.OnDownLoadListener {
    private ComCertContract.View view;
    private ComCertModule module;

    public ComCertPresenter(ComCertContract.View comCertView) {
        this.view = comCertView;
        module = new ComCertModule();
    }

    @Override
    public void attachView(@NonNull ComCertContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void downLoad(String url) {
        module.downLoad(url, this);
    }

    @Override
    public void OnDownLoadSuccess(ResponseBody responseBody) {
        // The ResponseBody is handed over as received; this presenter neither reads nor closes it.
        if (view != null) view.downSuccess(responseBody);
    }

    @Override
    public void OnDownLoadFailure(Throwable t) {
        if (view != null) view.downFailure(t);
    }
}
