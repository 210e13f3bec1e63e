/*
 * Pairs a view that receives a fetched certificate or its failure with a presenter that requests
 * one.
 */
package com.business.ikey;

import com.business.base.BasePresenter;
import com.business.base.BaseView;

public interface CertContract {
    interface View extends BaseView {
        void showCert(Cert cert);
        void getCertFail(Throwable t);
    }

    interface Presenter extends BasePresenter<View> {
        void getCert(EnrollRequest enrollRequest, String token);
    }
}
