/*
 * Forwards participator-evidence uploads whose file is supplied as a ready multipart part to
 * UploadParticipatorEvidenceModule, with this presenter registered as the listener. Unlike the
 * path-based participator presenter, this request has no file name, evidence package id or
 * obtain-way fields. The module's callbacks are relayed to the view attached at that moment, and
 * nothing is delivered after detachView clears it.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.UploadParticipatorEvidenceContract;
import com.business.activity.contractApply.module.UploadParticipatorEvidenceModule;
import com.business.base.response.UploadParticipatorEvidenceResponse;

import okhttp3.MultipartBody;

public class UploadParticipatorEvidencePresenter implements UploadParticipatorEvidenceContract.Presenter,
        UploadParticipatorEvidenceModule.OnUploadParticipatorEvidenceListener {
    /**
     * Shared by both callbacks; attachView swaps it and detachView sets it to null.
     */
    private UploadParticipatorEvidenceContract.View view;
    private UploadParticipatorEvidenceModule module;

    public UploadParticipatorEvidencePresenter(UploadParticipatorEvidenceContract.View view) {
        this.view = view;
        this.module = new UploadParticipatorEvidenceModule();
    }

    @Override
    public void uploadParticipatorEvidence(MultipartBody.Part uploadFile, String digest, long filesize, String duration,
                                           String createTime, long forensicId, long personInfoId, String type, long uid,
                                           String usersign, String timesign, String timedigest, String status,
                                           String fixtime, String evname, String purpose, String efEncCertSN,
                                           String efSymmetricKey, String efKeyEnc, String efFlag, String efdigest,
                                           String efusersign) {
        // The module receives the arguments in the declared order, followed by this presenter as
        // the callback target.
        module.uploadParticipatorEvidence(uploadFile, digest, filesize, duration, createTime, forensicId, personInfoId, type, uid,
                usersign, timesign, timedigest, status, fixtime, evname, purpose, efEncCertSN,
                efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign, this);
    }

    @Override
    public void OnUploadParticipatorEvidenceSuccess(UploadParticipatorEvidenceResponse response) {
        if (view != null) {
            view.uploadParticipatorEvidenceResult(response);
        }
    }

    @Override
    public void OnUploadParticipatorEvidenceFailure(Throwable throwable) {
        // Any Throwable reported by the module goes to uploadParticipatorEvidenceFail only while a
        // view is attached; otherwise it is silently dropped.
        if (view != null) {
            view.uploadParticipatorEvidenceFail(throwable);
        }
    }

    @Override
    public void attachView(@NonNull UploadParticipatorEvidenceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
