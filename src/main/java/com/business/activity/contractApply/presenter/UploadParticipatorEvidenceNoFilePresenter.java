/*
 * Relays participator-evidence uploads, which identify the file by path and name, to
 * UploadParticipatorEvidenceModule. Compared with the matters-evidence presenters, the request
 * also carries personInfoId alongside forensicId. Results come back through
 * OnUploadParticipatorEvidenceSuccess and OnUploadParticipatorEvidenceFailure, which map to the
 * view's uploadParticipatorEvidenceResult and uploadParticipatorEvidenceFail. attachView replaces
 * the view reference and detachView clears it, and both callbacks skip delivery while it is null.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.UploadParticipatorEvidenceContract;
import com.business.activity.contractApply.module.UploadParticipatorEvidenceModule;
import com.business.base.response.UploadParticipatorEvidenceResponse;

public class UploadParticipatorEvidenceNoFilePresenter implements UploadParticipatorEvidenceContract.NoFilePresenter,
        UploadParticipatorEvidenceModule.OnUploadParticipatorEvidenceListener {
    /**
     * Holds the constructor's view at first; it may be null between detachView and the next
     * attachView.
     */
    private UploadParticipatorEvidenceContract.View view;
    private UploadParticipatorEvidenceModule module;

    public UploadParticipatorEvidenceNoFilePresenter(UploadParticipatorEvidenceContract.View view) {
        this.view = view;
        this.module = new UploadParticipatorEvidenceModule();
    }

    @Override
    public void attachView(@NonNull UploadParticipatorEvidenceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void uploadParticipatorEvidence(String filePath, String digest, long filesize, String duration,
                                           String createTime, long forensicId, long personInfoId, String type, long uid,
                                           String usersign, String timesign, String timedigest, String status,
                                           String fixtime, String evname, String purpose, String efEncCertSN,
                                           String efSymmetricKey, String efKeyEnc, String efFlag, String efdigest,
                                           String efusersign, String fileName, String evidencePackageUUID,
                                           String obtainWay) {
        // personInfoId sits between forensicId and type in both signatures; keep the long
        // arguments in this order, since mixing up forensicId, personInfoId and uid would still
        // compile.
        module.uploadParticipatorEvidence(filePath, digest, filesize, duration, createTime, forensicId, personInfoId, type, uid,
                usersign, timesign, timedigest, status, fixtime, evname, purpose, efEncCertSN,
                efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign, fileName,evidencePackageUUID,obtainWay,
                this);
    }

    @Override
    public void OnUploadParticipatorEvidenceSuccess(UploadParticipatorEvidenceResponse response) {
        // Success is reported through uploadParticipatorEvidenceResult, and the response is passed
        // on without inspection.
        if (view != null) {
            view.uploadParticipatorEvidenceResult(response);
        }
    }

    @Override
    public void OnUploadParticipatorEvidenceFailure(Throwable throwable) {
        if (view != null) {
            view.uploadParticipatorEvidenceFail(throwable);
        }
    }
}
