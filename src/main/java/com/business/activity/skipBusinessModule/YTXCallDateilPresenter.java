/*
 * Connects the YTX call view to YTXCallDetailMoudle. getYTXCallContract passes the request on with
 * this presenter as the listener, and the listener methods forward success or failure to the view
 * while one is attached.
 */
package com.business.activity.skipBusinessModule;

import android.support.annotation.NonNull;

import com.business.base.request.YTXCallRequest;
import com.business.base.response.YTXCallReponse;

public class YTXCallDateilPresenter implements YTXCallContract.Presenter, YTXCallDetailMoudle.OnYTXCallListener {
    private YTXCallContract.View view;
    private YTXCallDetailMoudle module;
    public YTXCallDateilPresenter(YTXCallContract.View view){
        this.view=view;
        module=new YTXCallDetailMoudle();

    }
    @Override
    public void getYTXCallContract(YTXCallRequest requestBean) {
    // The result does not come back from this call; it arrives later through OnYTXCallSuccess or
    // OnYTXCallFailure.
    module.getYTXCallMoudle(requestBean,this);
    }

    @Override
    public void OnYTXCallSuccess(YTXCallReponse respose) {
        if (view != null) view.showYTXCallSuccess(respose);

    }

    @Override
    public void OnYTXCallFailure(Throwable throwable) {
        if (view != null) view.showYTXCallFailure(throwable);
    }

    @Override
    public void attachView(@NonNull YTXCallContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // After this, the null checks ignore results of requests already sent.
        this.view=null;
    }
}
