/*
 * Bridges an evidence-upload view to UploadMattersEvidenceModule for uploads that name the file by
 * path rather than as a prepared multipart part. uploadMattersEvidence forwards every argument
 * unchanged to the module and passes this presenter as the listener. The module's success or
 * failure callback then reaches the view through the held reference. attachView and detachView
 * swap that reference, so results that arrive after detach are dropped instead of delivered.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.UploadMattersEvidenceContract;
import com.business.activity.contractApply.module.UploadMattersEvidenceModule;
import com.business.base.response.UploadMattersEvidenceResponse;

public class UploadMattersEvidenceNoFilePresenter implements UploadMattersEvidenceContract.NoFilePresenter,
        UploadMattersEvidenceModule.OnUpLoadMattersEvidenceListener {
    /**
     * Set by the constructor and by attachView, and cleared by detachView; both callbacks check it
     * for null before use.
     */
    private UploadMattersEvidenceContract.View view;
    /**
     * Created once per presenter and reused for every upload request.
     */
    private UploadMattersEvidenceModule module;

    public UploadMattersEvidenceNoFilePresenter(UploadMattersEvidenceContract.View view) {
        this.view = view;
        this.module = new UploadMattersEvidenceModule();
    }

    @Override
    public void attachView(@NonNull UploadMattersEvidenceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void uploadMattersEvidence(String filePath, String digest, long filesize, String duration, String createTime,
                                      long forensicId, String type, long uid, String usersign, String timesign,
                                      String timedigest, String status, String fixtime, String evname, String purpose,
                                      String efEncCertSN, String efSymmetricKey, String efKeyEnc, String efFlag,
                                      String efdigest, String efusersign, String fileName, String evidencePackageUUID,
                                      String obtainWay,double longitude,double latitude,String detailAddress) {
        // Arguments go to the module by position, and many neighbouring parameters are Strings, so
        // a reordering would still compile; this presenter is passed last so the module can report
        // back.
        module.uploadMattersEvidence(filePath, digest, filesize, duration, createTime, forensicId, type, uid,
                usersign, timesign, timedigest, status, fixtime, evname, purpose, efEncCertSN,
                efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign, fileName,evidencePackageUUID,obtainWay,longitude,latitude,detailAddress,
                this);
    }

    @Override
    public void OnUpLoadMatterEvidenceSuccess(UploadMattersEvidenceResponse response) {
        // A null view means detachView ran, so the response is discarded.
        if (view != null) {
            view.uploadMattersEvidenceSuccess(response);
        }
    }

    @Override
    public void OnUpLoadMatterEvidenceFailure(Throwable throwable) {
        if (view != null) {
            view.uploadMattersEvidenceFailure(throwable);
        }
    }
}
