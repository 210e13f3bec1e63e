/*
 * Certificate enrollment contract: the presenter sends an EnrollRequest with a token, and the view
 * gets the Cert or the error.
 */
package com.lordevik.ikey;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;

public interface CertContract {
    interface Presenter extends BasePresenter<View> {
        void getCert(EnrollRequest request, String token);

    }

    interface View extends BaseView {
        void showCert(Cert cert);
        void getCertFail(Throwable throwable);
    }
}
