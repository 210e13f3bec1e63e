/*
 * Declares two presenters that share one view for editing a participator. One sends file parts
 * with form fields, the other sends a single request object, and both report through the same
 * success and failure callbacks.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.ModifyParticipatorInfoRequest;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

public interface ModifyParticipatorInfoContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Takes four multipart file parts plus the participator's fields as separate values,
         * matching the form upload overload of ModifyParticipatorInfoModule.
         */
        void modifyParticipator(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric,
                                MultipartBody.Part uploadBusiLic, String organName, long uid, long participatorId,
                                String role, String certNo, String mobile, String name, String sex,
                                String birthday, String liveAddress, int certType, String flag);

    }

    interface NoFilePresenter extends BasePresenter<View> {
        void modifyParticipator(ModifyParticipatorInfoRequest request);

    }

    interface View extends BaseView {

        void modifyParticipatorInfoSuccess(BaseResponse response);

        void modifyParticipatorInfoFailure(Throwable error);

    }
}
