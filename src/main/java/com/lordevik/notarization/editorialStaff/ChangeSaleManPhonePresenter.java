/*
 * Connects ChangeSaleManPhoneActivity with ChangeSaleManPhoneModule. changePhone hands the request
 * to the module with this presenter as listener, and the module's main-thread callbacks are passed
 * on to the view. detachView clears the view so later results are dropped, and attachView sets a
 * new one.
 */
package com.lordevik.notarization.editorialStaff;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ChangeSaleManPhoneRequest;
import com.business.base.response.BaseResponse;

public class ChangeSaleManPhonePresenter implements ChangeSaleManPhoneContract.Presenter ,ChangeSaleManPhoneModule.OnChangePhoneListener{
    private ChangeSaleManPhoneContract.View view;
    private ChangeSaleManPhoneModule module;
    public ChangeSaleManPhonePresenter(ChangeSaleManPhoneContract.View view){
        this.view=view;
        module=new ChangeSaleManPhoneModule();
    }
    @Override
    public void changePhone(ChangeSaleManPhoneRequest phoneRequest) {
        module.chagePhone(phoneRequest,this);
    }

    @Override
    public void attachView(@NonNull ChangeSaleManPhoneContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        // A response that arrives after detachView is ignored instead of reaching a view that is
        // gone.
        if (view != null) view.showChangeResult(baseResponse);
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) view.showChangeFail(throwable);
    }
}
