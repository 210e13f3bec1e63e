/*
 * Runs an SMS check through SmsModule and relays the SmsCheckResponse or the error to the attached
 * view. The presenter acts as the module's listener, so the view never calls the module directly.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.SmsCheckRequest;
import com.lordevik.base.responseBean.SmsCheckResponse;
import com.lordevik.ui.contractview.SmsContract;
import com.lordevik.ui.modle.SmsModule;

public class SmsPresenter implements SmsContract.Presenter, SmsModule.OnSmsCheckListener {

    private SmsContract.View view;
    private SmsModule module;

    public SmsPresenter(SmsContract.View view){
        this.view = view;
        module = new SmsModule();
    }

    @Override
    public void smsCheck(SmsCheckRequest request) {
        module.smsCheck(request,this);
    }

    @Override
    public void attachView(@NonNull SmsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the reference lets both callbacks skip the view once it is gone; attachView can
        // supply a new one later.
        this.view = null;
    }



    @Override
    public void OnSmsCheckSuccess(SmsCheckResponse smsCheckResponse) {
        if (view != null) view.smsCheckSuccess(smsCheckResponse);
    }

    @Override
    public void OnSmsCheckFailure(Throwable throwable) {
        if (view != null) view.smsCheckFail(throwable);
    }
}
