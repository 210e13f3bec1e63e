/*
 * Defines the contract for fetching the service time: the presenter takes no arguments, and the
 * view gets either the ServiceTime result or the error.
 */
package com.lordevik.common.serviceTime;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.ServiceTime;

public interface ServiceTimeContract {
    interface View extends BaseView{
        void showServiceTimeSuccess(ServiceTime serviceTime);
        void showServiceTimeFailure(Throwable throwable);
    }
    interface Presenter extends BasePresenter<View>{
        void getServiceTime();
    }
}
