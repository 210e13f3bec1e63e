/*
 * Connects an AddPersonContract view to AddPersonModule.addPerson: the request arguments go
 * through unchanged with the presenter as listener, and the module's callbacks reach
 * showPersonInfo or showError on the currently attached view. Because the module delivers on the
 * main thread, these view calls happen there too. Clearing the view with detachView makes late
 * results be dropped.
 */
package com.business.activity.addPerson.presenter;

import android.support.annotation.NonNull;

import com.business.activity.addPerson.Contract.AddPersonContract;
import com.business.activity.addPerson.module.AddPersonModule;
import com.business.base.response.AddRoleResponse;

import okhttp3.MultipartBody;

public class AddPersonPresenter implements AddPersonContract.Presenter, AddPersonModule.AddPersonListener {

    private AddPersonContract.View view;
    private AddPersonModule module;

    public AddPersonPresenter(AddPersonContract.View view) {
        this.view = view;
        module = new AddPersonModule();
    }

    @Override
    public void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, long uid,
                               long forensicId, String role, String certNo, String mobile,
                               String name, String gender, String birthday, String certAddress,
                               int certType, String nationality, String validity,
                               String issuingAuthority, String identitySource) {
        // Argument order must stay aligned with AddPersonModule.addPerson; several neighbours
        // share the String type, so a swap still compiles.
        module.addPerson(uploadFile1, uploadFile2, uploadBiometric, uid, forensicId
                , role, certNo, mobile, name,
                gender, birthday, certAddress, certType, nationality, validity,
                issuingAuthority,
                identitySource,this);
    }

    @Override
    public void attachView(@NonNull AddPersonContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnAddPersonSuccess(AddRoleResponse response) {
        // A null view means detachView ran before the response came back; the response is then
        // discarded.
        if (view != null) {
            view.showPersonInfo(response);
        }
    }

    @Override
    public void OnAddPersonFailure(Throwable throwable) {
        if (view != null) {
            view.showError(throwable);
        }
    }
}
