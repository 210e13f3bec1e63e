/*
 * Links the VoIP call view to VoipCallMoudle. getVoipContract hands the request to the module with
 * this presenter as the listener, and the listener methods pass the outcome on to the attached
 * view.
 */
package com.business.activity.skipBusinessModule;

import android.support.annotation.NonNull;

import com.business.base.request.VoipCallReponse;
import com.business.base.request.VoipCallRequestBean;

public class VoipCallPresenter implements VoipCallContract.Presenter, VoipCallMoudle.OnVoipCallListener {
    private VoipCallContract.View view;
    private VoipCallMoudle module;
    public  VoipCallPresenter(VoipCallContract.View view){
        this.view=view;
        module=new VoipCallMoudle();
    }
    @Override
    public void attachView(@NonNull VoipCallContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // Clearing the view makes later callbacks from requests still in flight do nothing.
        this.view=null;
    }

    @Override
    public void getVoipContract(VoipCallRequestBean requestBean) {
        module.getVoipCallMoudle(requestBean,this);
    }

    @Override
    public void OnVoipCallSuccess(VoipCallReponse respose) {
        // Checked on every callback because the response can arrive after detachView.
        if (view != null) {
            view.showVoipCallSuccess(respose);
        }
    }

    @Override
    public void OnVoipCallFailure(Throwable throwable) {
        if (view != null) {
            view.showVoipCallFailure(throwable);
        }
    }
}
