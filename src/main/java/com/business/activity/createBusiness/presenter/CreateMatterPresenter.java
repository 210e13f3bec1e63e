/*
 * Connects a CreateMatterContract.View to CreateMatterModule. Requests go from the view through
 * createMatter to the module, and the module's callbacks come back to this presenter, which
 * forwards them to whichever view is attached at that moment. Because results arrive later,
 * detachView clearing the field is what keeps a late response from reaching a view that has gone
 * away.
 */
package com.business.activity.createBusiness.presenter;

import android.support.annotation.NonNull;

import com.business.activity.createBusiness.contract.CreateMatterContract;
import com.business.activity.createBusiness.module.CreateMatterModule;
import com.business.base.request.CreateMattersRequest;
import com.business.base.response.MattersResponse;

public class CreateMatterPresenter implements CreateMatterContract.Presenter,CreateMatterModule.OnCreateMatterListener {
    private CreateMatterContract.View view;
    private CreateMatterModule module;

    public CreateMatterPresenter(CreateMatterContract.View view) {
        this.view = view;
        this.module = new CreateMatterModule();
    }

    @Override
    public void createMatter(CreateMattersRequest createMatterRequest) {
        module.createMatter(createMatterRequest,this);
    }

    @Override
    public void OnCreateMatterSuccess(MattersResponse mattersResponse) {
        // The view is null after detachView, in which case the result is dropped.
        if (view != null) {
            view.createMatterSuccess(mattersResponse);
        }
    }

    @Override
    public void OnCreateMatterFailure(Throwable error) {
        if (view != null) {
            view.createMatterFailure(error);
        }
    }

    @Override
    public void attachView(@NonNull CreateMatterContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
