/*
 * Declares the contract for adding a trustee with two multipart photo parts and identity fields.
 * The view later receives either the server response or the failure's throwable.
 */
package com.lordevik.notarization.personnelManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

public interface AddTrusteeContract {
    interface Presenter extends BasePresenter<View> {
        void addTrustee(MultipartBody.Part photo1, MultipartBody.Part photo2, long uid, String user_name, String mobile, String cert_no);
    }

    interface View extends BaseView {
        void showResult(BaseResponse baseResponse);
        void showFail(Throwable throwable);
    }
}
