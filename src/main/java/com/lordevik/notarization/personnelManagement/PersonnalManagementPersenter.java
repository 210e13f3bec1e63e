/*
 * Connects the personnel list view to the model: the presenter starts the fetch, passes itself as
 * the model's listener, and forwards the result to whichever view is attached.
 */
package com.lordevik.notarization.personnelManagement;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.PersonnalListRequest;
import com.lordevik.base.responseBean.PersonnalListResponse;

public class PersonnalManagementPersenter implements PersonnalManagementContract.Persenter, PersonnalManagementModul.OnPersonalListListener {
    private PersonnalManagementContract.View view;
    private PersonnalManagementModul modul;

    /**
     * The view given here is used until attachView replaces it or detachView clears it.
     */
    public PersonnalManagementPersenter(PersonnalManagementContract.View view) {
        this.view = view;
        modul = new PersonnalManagementModul();

    }

    @Override
    public void getPersonnalList(PersonnalListRequest request) {
        modul.getPersonList(request, this);
    }


    @Override
    public void attachView(@NonNull PersonnalManagementContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, the success and failure callbacks no longer reach a view.
        view = null;
    }

    @Override
    public void OnFailure(Throwable throwable) {
        // A result that arrives after detachView is dropped, because view is null.
        if (view != null) {
            view.showFail(throwable);
        }
    }

    @Override
    public void Onsuccess(PersonnalListResponse personnalListResponse) {
        if (view != null) {
            view.showList(personnalListResponse);
        }
    }
}
