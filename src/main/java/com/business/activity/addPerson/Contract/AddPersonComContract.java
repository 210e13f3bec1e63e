/*
 * Declares the view and presenter roles for the variant of adding a person that carries the extra
 * uploadBusiLic part and companyName, returning an AddRoleResponse or an error to the view.
 */
package com.business.activity.addPerson.Contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.AddRoleResponse;

import okhttp3.MultipartBody;

public interface AddPersonComContract {

    interface  View extends BaseView {
        void showPersonComInfo(AddRoleResponse addRoleResponse);
        void showComError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Parameters follow the order AddPersonModule.addPersonCom expects, and the presenter
         * forwards them unchanged.
         */
        void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                                    MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, String companyName, long uid,
                                    long forensicId, String role, String certNo, String mobile, String name, String gender,
                                    String birthday, String certAddress, int certType, String identitySource);
    }
}
