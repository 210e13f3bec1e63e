/*
 * Pairs the certification screen with its presenter: a getCertificate call on the presenter ends
 * in getResult on the view on success, or getFailure on error.
 */
package com.business.activity.certifiCation;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.PartiesRNCInfoRequest;
import com.business.base.response.PartiesRNCInfoResponse;

public interface CertifiCationContract {
    interface View extends BaseView{
        void getResult(PartiesRNCInfoResponse response);
        void getFailure(Throwable throwable);
    }
    interface Presenter extends BasePresenter<View>{
        void getCertificate(PartiesRNCInfoRequest request);
    }
}
