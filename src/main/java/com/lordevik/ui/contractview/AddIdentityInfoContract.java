package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.AddIdentityInfoResponse;

import okhttp3.MultipartBody;

public interface AddIdentityInfoContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void addIdentityInfoSuccess(AddIdentityInfoResponse response);

        void addIdentityInfoFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<AddIdentityInfoContract.View> {
        /**
         * Takes three image parts, then the identity fields and certNo. The outcome reaches the View
         * through addIdentityInfoSuccess or addIdentityInfoFailure.
         */
        void addIdentityInfo(MultipartBody.Part uploadFile1,MultipartBody.Part uploadFile2,MultipartBody.Part uploadBiometric,long uid,String name,String mobile,String gender,String birthday,String certAddress,int certType,String certNo);
    }
}
