/*
 * Connects ChagePhoneContract.View to ChagePhoneModule. chagePhone hands the request to the module
 * with this presenter as listener, and each module callback is forwarded to the view only while
 * one is attached. Calling detachView before the reply arrives therefore drops the result.
 */
package com.lordevik.notarization.accoutSaft.chagePhoneNumber;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ChagePhoneRequest;
import com.business.base.response.BaseResponse;

public class ChagePhonePresenter implements ChagePhoneContract.Presenter,ChagePhoneModule.OnChagePhoneListener {
    private ChagePhoneContract.View view;
    private ChagePhoneModule module;
    /**
     * The view passed here counts as attached, so calling attachView first is not required.
     */
    public ChagePhonePresenter(ChagePhoneContract.View view) {
        this.view = view;
        module = new ChagePhoneModule();
    }
    @Override
    public void chagePhone(ChagePhoneRequest chagePhoneRequest) {
        module.chagePhone(chagePhoneRequest,this);
    }

    @Override
    public void attachView(@NonNull ChagePhoneContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        // A null view means it was detached; the response is then ignored.
        if (view != null) view.showResult(baseResponse);
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) view.chageFailure(throwable);
    }
}
