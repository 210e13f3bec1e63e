/*
 * Connects the modification view to the network module. The presenter creates its own module,
 * forwards each request to it and registers itself as the listener. It then relays each result to
 * the view only while a view is attached. detachView clears the reference, so a response that
 * arrives late is dropped instead of reaching a destroyed screen.
 */
package com.lordevik.notarization.editorialStaff.modifyBusiMan;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ModifyBusiManRequest;
import com.business.base.response.BaseResponse;

public class ModifyBusiManPresenter implements ModifyBusiManContract.Presenter,ModifyBusiManModule.OnModifyBusiManListener {

    private ModifyBusiManContract.View view;

    private ModifyBusiManModule module;

    public ModifyBusiManPresenter(ModifyBusiManContract.View view){

        this.view=view;

        module=new ModifyBusiManModule();
    }

    @Override
    public void attachView(@NonNull ModifyBusiManContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
       this.view=null;
    }

    @Override
    public void modifyBusiMan(ModifyBusiManRequest request) {
        module.modifyBusiMan(request,this);
    }

    @Override
    public void OnModifyBusiManSuccess(BaseResponse response) {
        // A response that arrives after detachView finds view null and is discarded silently.
        if (view != null) {
            view.OnModifyBusimanSuccess(response);
        }
    }

    @Override
    public void OnModifyBusiManFailure(Throwable throwable) {
       if (view != null) {
           view.OnModifyBusimanFailure(throwable);
       }
    }
}
