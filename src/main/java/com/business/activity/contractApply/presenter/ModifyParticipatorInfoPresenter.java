/*
 * Presenter for updating a participator together with uploaded files. It passes four multipart
 * parts and the identity fields to ModifyParticipatorInfoModule. It then returns the module's
 * success or failure to a ModifyParticipatorInfoContract view. It shares its View and listener
 * types with ModifyParticipatorInfoNoFilePresenter, which sends a single request object instead.
 * Delivery stops once detachView clears the view.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.ModifyParticipatorInfoContract;
import com.business.activity.contractApply.module.ModifyParticipatorInfoModule;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

public class ModifyParticipatorInfoPresenter implements ModifyParticipatorInfoContract.Presenter, ModifyParticipatorInfoModule.OnModifyParticipatorInfoListener {

    private ModifyParticipatorInfoContract.View view;
    private ModifyParticipatorInfoModule module;

    public ModifyParticipatorInfoPresenter(ModifyParticipatorInfoContract.View view) {
        this.view = view;
        module = new ModifyParticipatorInfoModule();
    }



    /**
     * Forwards every argument in the same order, with this presenter added as the final listener
     * argument. Most fields are Strings, so the order must match the module signature exactly.
     * certType is the only int argument, while uid and personInfoId are longs.
     */
    @Override
    public void modifyParticipator(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, String companyName, long uid, long personInfoId, String role, String certNo, String mobile, String name, String gender, String birthday, String certAddress, int certType, String type) {
        module.ModifyParticipatorInfo(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic, companyName, uid, personInfoId, role, certNo, mobile, name, gender, birthday, certAddress, certType, type, this);
    }

    @Override
    public void OnModifyParticipatorInfoSuccess(BaseResponse response) {
        // The module request is not cancelled on detach, so a late reply is dropped here.
        if (view == null) {
            return;
        }
        view.modifyParticipatorInfoSuccess(response);
    }

    @Override
    public void OnModifyParticipatorInfoFailure(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.modifyParticipatorInfoFailure(throwable);
    }

    @Override
    public void attachView(@NonNull ModifyParticipatorInfoContract.View view) {
        // Swaps in a new view. Replies still in flight go to it.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
