/*
 * Declares the two sides of one add-role request that uploads two multipart file parts along with
 * the identity number, real name and mobile fields. The presenter starts the request, and the view
 * receives either the BaseResponse or the Throwable.
 */
package com.lordevik.admin.activity.addRoleCandidate.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

/**
 * Description：添加角色自然人
 */
public interface  AddRoleCandidateContract {

    interface View extends BaseView {

        void addRoleCandidateSuccess(BaseResponse response);

        void addRoleCandidateFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * AddRoleCandidatePresenter forwards both parts and the remaining fields in this same
         * order to AddRoleCandidateModule.
         */
        void addRoleCandidate(@Part MultipartBody.Part file,
                              @Part MultipartBody.Part file2,
                              long userId,
                              long customerModelId,
                              String role,
                              String customerType,
                              String identifyNo,
                              String realName,
                              String mobile);

    }
}
