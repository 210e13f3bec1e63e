/*
 * Connects an AddPersonComContract view to the company flow of AddPersonModule: addPerson forwards
 * every argument to addPersonCom in order with the presenter as listener, and results come back
 * through OnAddPersonComSuccess or OnAddPersonComFailure. Those callbacks reach the view only
 * while one is attached, so a response arriving after detachView is dropped. attachView may
 * replace the view passed to the constructor.
 */
package com.business.activity.addPerson.presenter;

import android.support.annotation.NonNull;

import com.business.activity.addPerson.Contract.AddPersonComContract;
import com.business.activity.addPerson.module.AddPersonModule;
import com.business.base.response.AddRoleResponse;

import okhttp3.MultipartBody;

public class AddPersonComPresenter implements AddPersonComContract.Presenter,AddPersonModule.AddPersonComListener {

    /**
     * Set by the constructor or attachView and cleared by detachView; while null, results are
     * discarded.
     */
    private AddPersonComContract.View view;
    private AddPersonModule module;

    public AddPersonComPresenter(AddPersonComContract.View view) {
        this.view = view;
        module = new AddPersonModule();
    }

    @Override
    public void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                               MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic,
                               String companyName, long uid,
                               long forensicId, String role, String certNo, String mobile,
                               String name, String gender, String birthday, String certAddress,
                               int certType, String identitySource) {
        // Passing this as the AddPersonComListener routes the outcome of this request back to the
        // callbacks below.
        module.addPersonCom(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic, companyName, uid, forensicId
                , role, certNo, mobile, name,
                gender, birthday, certAddress, certType, identitySource,this);
    }

    @Override
    public void OnAddPersonComSuccess(AddRoleResponse response) {
        if (view != null) {
            view.showPersonComInfo(response);
        }
    }

    @Override
    public void OnAddPersonComFailure(Throwable throwable) {
        if (view != null) {
            view.showComError(throwable);
        }
    }

    @Override
    public void attachView(@NonNull AddPersonComContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
