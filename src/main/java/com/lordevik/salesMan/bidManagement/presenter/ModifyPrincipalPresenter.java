/*
 * Submits a principal edit through ModifyPrincipalModule and relays the PrincipalInfoResponse or
 * the failure to the view. The edit carries four multipart file parts plus the principal's text
 * and numeric fields. The presenter registers itself as the module listener. attachView and
 * detachView manage the single view reference, and both callbacks skip delivery while it is null.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.PrincipalInfoResponse;
import com.lordevik.salesMan.bidManagement.contract.ModifyPrincipalContract;
import com.lordevik.salesMan.bidManagement.module.ModifyPrincipalModule;

import okhttp3.MultipartBody;

public class ModifyPrincipalPresenter implements ModifyPrincipalContract.Presenter,
        ModifyPrincipalModule.OnModifyPrincipalListener {
    private ModifyPrincipalContract.View view;
    private ModifyPrincipalModule module;
    public ModifyPrincipalPresenter(ModifyPrincipalContract.View view){
        this.view=view;
        this.module=new ModifyPrincipalModule();
    }
    /**
     * Arguments pass to the module in this exact order. The file parts are uploadFile1,
     * uploadFile2, uploadBiometric and uploadBusiLic.
     */
    @Override
    public void modify(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, long principalId, int cltTypeId, String companyName, String legalorgAgent, int certType, String certNo, String legalorgMobile, String linkMan) {
        // ModifyPrincipal takes the same twelve values followed by this listener. Swapping two
        // arguments of the same type, such as the ints cltTypeId and certType or any two of the
        // Strings, would still compile but would send the wrong field.
        module.ModifyPrincipal(uploadFile1,uploadFile2, uploadBiometric,uploadBusiLic,principalId, cltTypeId, companyName, legalorgAgent, certType, certNo, legalorgMobile,linkMan,this);
    }

    @Override
    public void attachView(@NonNull ModifyPrincipalContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void OnModifyPrincipalSuccess(PrincipalInfoResponse response) {
        if (view != null) view.modifyPrincipal(response);
    }

    @Override
    public void OnModifyPrincipalFail(Throwable t) {
        if (view != null) view.modifyPrincipalFail(t);
    }
}
