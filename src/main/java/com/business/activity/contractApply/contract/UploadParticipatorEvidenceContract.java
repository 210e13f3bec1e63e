package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.UploadParticipatorEvidenceResponse;

import okhttp3.MultipartBody;

/**
 * Upload of evidence that belongs to one participant (personInfoId) of a matter. Presenter sends
 * the file as a multipart part, NoFilePresenter sends only its path. Both report to the same View.
 */
public interface UploadParticipatorEvidenceContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * forensicId, personInfoId and uid are adjacent longs: keep the order.
         */
        void uploadParticipatorEvidence(MultipartBody.Part uploadFile, String digest, long filesize, String duration,
                                        String createTime, long forensicId, long personInfoId, String type, long uid,
                                        String usersign, String timesign, String timedigest, String status,
                                        String fixtime, String evname, String purpose, String efEncCertSN,
                                        String efSymmetricKey, String efKeyEnc, String efFlag, String efdigest,
                                        String efusersign);
    }

    interface NoFilePresenter extends BasePresenter<View> {
        void uploadParticipatorEvidence(String filePath, String digest, long filesize, String duration,
                                        String createTime, long forensicId, long personInfoId, String type, long uid,
                                        String usersign, String timesign, String timedigest, String status,
                                        String fixtime, String evname, String purpose, String efEncCertSN,
                                        String efSymmetricKey, String efKeyEnc, String efFlag, String efdigest,
                                        String efusersign, String fileName, String evidencePackageUUID,
                                        String obtainWay);
    }

    interface View extends BaseView {

        void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse response);

        void uploadParticipatorEvidenceFail(Throwable throwable);
    }
}
