/*
 * Connects the location view to SetMattersLocationModle. setlocation forwards the arguments with
 * this presenter as the listener, and the listener callbacks relay the response or error to
 * whichever view is attached at that moment.
 */
package com.business.activity.skipBusinessModule;

import android.support.annotation.NonNull;

import com.business.base.response.SetMattersLocationReponse;

public class SetMattersLocationPersenter implements SetMattersLocationContract.Presenter, SetMattersLocationModle.OnLocationListener {
    private SetMattersLocationContract.View view;
    private SetMattersLocationModle module;

    public SetMattersLocationPersenter(SetMattersLocationContract.View view) {
        this.view = view;
        module=new SetMattersLocationModle();
    }

    @Override
    public void setlocation(long evidenceId, double longitude, double latitude, String detailAddress) {
        module.register(evidenceId, longitude, latitude,detailAddress, this);

    }

    @Override
    public void OnLocationSuccess(SetMattersLocationReponse locationReponse) {
        // The request may finish after detachView, so a null view means the result is dropped.
        if (view != null) {
            view.setLocationSuccess(locationReponse);
        }
    }

    @Override
    public void OnLocationFailure(Throwable e) {
        if (view != null) {
            view.setLocationError(e);
        }
    }

    @Override
    public void attachView(@NonNull SetMattersLocationContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // Only the reference is cleared; a request already sent still completes and reaches the
        // callbacks above.
        view=null;
    }
}
