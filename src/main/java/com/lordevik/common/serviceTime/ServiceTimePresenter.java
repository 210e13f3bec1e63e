/*
 * Bridges a service-time view and ServiceTimeModule: getServiceTime starts the request with this
 * presenter as listener, and the module's callbacks are passed on to whichever view is attached.
 */
package com.lordevik.common.serviceTime;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.ServiceTime;

public class ServiceTimePresenter implements ServiceTimeContract.Presenter,ServiceTimeModule.OnServiceTimeListener {
    private ServiceTimeContract.View view;
    private ServiceTimeModule module;
    public ServiceTimePresenter(ServiceTimeContract.View view){
        this.view=view;
        this.module=new ServiceTimeModule();
    }

    @Override
    public void attachView(@NonNull ServiceTimeContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        // A cleared view makes success callbacks that arrive after the screen has gone do nothing.
        view=null;
    }

    @Override
    public void getServiceTime() {
        // The result is not returned here; it arrives asynchronously through the listener methods.
        module.getServiceTime(this);
    }

    @Override
    public void OnServiceTimeSuccess(ServiceTime serviceTime) {
        if (view != null) {
            view.showServiceTimeSuccess(serviceTime);
        }
    }

    @Override
    public void OnServiceTimeFailure(Throwable throwable) {
        view.showServiceTimeFailure(throwable);
    }
}
