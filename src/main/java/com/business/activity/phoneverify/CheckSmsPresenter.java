/*
 * Bridges CheckSmsModule and a CheckSmsContract.View: checkSms starts the module call with the
 * presenter itself as listener, and results are relayed to whichever view is attached at the
 * moment they arrive.
 */
package com.business.activity.phoneverify;

import android.support.annotation.NonNull;

import com.business.base.request.SmsCheckRequest;
import com.business.base.response.SmsCheckResponse;

public class CheckSmsPresenter implements CheckSmsContract.Presenter, CheckSmsModule.OnCheckSmsListener {
    private CheckSmsContract.View view;
    private CheckSmsModule module;
    public CheckSmsPresenter(CheckSmsContract.View view){
        this.view=view;
        module=new CheckSmsModule();
    }
    @Override
    public void checkSms(SmsCheckRequest request) {
        module.checkSms(request,this);
    }

    @Override
    public void attachView(@NonNull CheckSmsContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
      // After detach the view is null, so results that arrive later are dropped by the null checks
      // below.
      this.view=null;
    }

    @Override
    public void OncheckSmsSuccess(SmsCheckResponse response) {
        if (view != null) view.checkSmsSuccess(response);
    }

    @Override
    public void OncheckSmsFailure(Throwable e) {
        if (view != null) view.checkSmsFailure(e);
    }
}
