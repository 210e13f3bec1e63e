/*
 * Connects an evidence-upload view to UploadMattersEvidenceModule for uploads whose file is
 * already packed as an OkHttp multipart part. uploadMattersEvidence passes the part and all
 * metadata straight through and registers this presenter as the module's listener. The two
 * listener callbacks relay the outcome to whichever view is attached at that moment. Unlike the
 * path-based matters presenter, this request carries no file name and no location fields.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.UploadMattersEvidenceContract;
import com.business.activity.contractApply.module.UploadMattersEvidenceModule;
import com.business.base.response.UploadMattersEvidenceResponse;

import okhttp3.MultipartBody;

public class UploadMattersEvidencePresenter implements UploadMattersEvidenceContract.Presenter,
        UploadMattersEvidenceModule.OnUpLoadMattersEvidenceListener {
    /**
     * Null after detachView; both callbacks then do nothing, so a response that arrives after
     * detach is ignored.
     */
    private UploadMattersEvidenceContract.View view;
    private UploadMattersEvidenceModule module;

    public UploadMattersEvidencePresenter(UploadMattersEvidenceContract.View view) {
        this.view = view;
        this.module = new UploadMattersEvidenceModule();
    }

    @Override
    public void uploadMattersEvidence(MultipartBody.Part uploadFile, String digest, long filesize, String duration,
                                      String createTime, long forensicId, String type, long uid, String usersign,
                                      String timesign, String timedigest, String status, String fixtime, String evname,
                                      String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc,
                                      String efFlag, String efdigest, String efusersign,
                                      String evidencePackageUUID,String obtainWay) {
        // Parameters are forwarded by position, and several consecutive Strings mean a reordering
        // here would still compile while sending values in the wrong slots.
        module.uploadMattersEvidence(uploadFile, digest, filesize, duration, createTime, forensicId, type, uid,
                usersign, timesign, timedigest, status, fixtime, evname, purpose, efEncCertSN,
                efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign,evidencePackageUUID,obtainWay,
                this);
    }

    @Override
    public void OnUpLoadMatterEvidenceSuccess(UploadMattersEvidenceResponse response) {
        if (view != null) {
            view.uploadMattersEvidenceSuccess(response);
        }
    }

    @Override
    public void OnUpLoadMatterEvidenceFailure(Throwable throwable) {
        // Failures are relayed only while a view is attached; otherwise they are silently dropped.
        if (view != null) {
            view.uploadMattersEvidenceFailure(throwable);
        }
    }

    @Override
    public void attachView(@NonNull UploadMattersEvidenceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
