package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.ParticipatorRnaResponse;

import okhttp3.MultipartBody;

/**
 * Screen contract for the participator Rna call. It sends one biometric file part for a pid and
 * forensicId.
 */
public interface ParticipatorRnaContract {
    interface Presenter extends BasePresenter<View> {
        void participatorRna(MultipartBody.Part biometricFile, long pid, long forensicId);

    }

    interface View extends BaseView {

        void participatorRnaSuccess(ParticipatorRnaResponse mattersInfo);

        void participatorRnaFailure(Throwable error);

    }
}
