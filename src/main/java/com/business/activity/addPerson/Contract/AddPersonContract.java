/*
 * Declares the view and presenter roles for adding a person from three multipart uploads and
 * identity fields, with showPersonInfo receiving the AddRoleResponse and showError any failure.
 */
package com.business.activity.addPerson.Contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.AddRoleResponse;

import okhttp3.MultipartBody;

public interface AddPersonContract {
    interface View extends BaseView{
        void showPersonInfo(AddRoleResponse addRoleResponse);

        void showError(Throwable throwable);
    }

    interface  Presenter extends BasePresenter<View> {

        /**
         * Unlike the company variant, this call has no uploadBusiLic or companyName but adds
         * nationality, validity and issuingAuthority; order matches AddPersonModule.addPerson.
         */
        void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric,
                                    long uid,
                                    long forensicId, String role, String certNo, String mobile,
                                    String name, String gender, String birthday, String certAddress,
                                    int certType, String nationality, String validity,
                                    String issuingAuthority, String identitySource);
    }
}
