/*
 * Uploads identity data through an AddIdentityInfoModule and reports the outcome to an
 * AddIdentityInfoContract.View. The data is three multipart file parts plus uid, name, mobile,
 * gender, birthday, certificate address, certificate type and certificate number. On each call the
 * presenter registers itself as the module's listener. The success and failure callbacks forward
 * to the current view only while one is attached.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.AddIdentityInfoResponse;
import com.lordevik.ui.contractview.AddIdentityInfoContract;
import com.lordevik.ui.modle.AddIdentityInfoModule;

import okhttp3.MultipartBody;

public class AddIdentityInfoPresenter implements AddIdentityInfoContract.Presenter, AddIdentityInfoModule.OnAddIdentityInfoListener {

    /**
     * Null after detachView. Both callbacks test it before use, so a late result is discarded
     * rather than delivered.
     */
    private AddIdentityInfoContract.View view;
    private AddIdentityInfoModule module;

    @Override
    public void OnAddIdentityInfoSuccess(AddIdentityInfoResponse addIdentityInfoResponse) {
        if (view != null) view.addIdentityInfoSuccess(addIdentityInfoResponse);
    }

    @Override
    public void OnAddIdentityInfoFailure(Throwable t) {
        if (view != null) view.addIdentityInfoFailure(t);
    }

    public AddIdentityInfoPresenter(AddIdentityInfoContract.View view) {
        this.view = view;
        this.module = new AddIdentityInfoModule();
    }

    @Override
    public void attachView(@NonNull AddIdentityInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void addIdentityInfo(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3, long uid,
                                String name, String mobile, String gender, String birthday, String certAddress, int certType, String certNo) {
        // The arguments keep their order and values, and the presenter is added as the last,
        // listener, argument.
        module.addIdentityInfo(uploadFile1, uploadFile2, uploadFile3, uid,
                name, mobile, gender, birthday, certAddress, certType, certNo, this);
    }
}
