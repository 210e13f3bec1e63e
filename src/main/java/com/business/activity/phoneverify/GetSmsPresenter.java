/*
 * Connects GetSmsMoudle to a GetSmsContract.View, passing itself as the module's listener and
 * relaying each result only while a view is attached.
 */
package com.business.activity.phoneverify;

import android.support.annotation.NonNull;

import com.business.base.response.SmsResponse;

public class GetSmsPresenter  implements GetSmsContract.Presenter,GetSmsMoudle.OnGetsmsListener {
    private GetSmsContract.View view;
    private GetSmsMoudle module;
    public GetSmsPresenter( GetSmsContract.View view){
        this.view=view;
        module=new GetSmsMoudle();
    }
    @Override
    public void getsms(String mobile) {
       module.getsms(mobile,this);
    }

    @Override
    public void attachView(@NonNull GetSmsContract.View view) {
     this.view=view;
    }

    @Override
    public void detachView() {
    // Clearing the view makes late callbacks from an in-flight request no-ops instead of calls on
    // a view that is gone.
    this.view=null;
    }

    @Override
    public void OnGetsmsSuccess(SmsResponse smsResponse) {
        if (view != null) view.getsmsSuccess(smsResponse);
    }

    @Override
    public void OnGetsmsFailure(Throwable e) {
        if (view != null) view.getsmsFailure(e);
    }
}
