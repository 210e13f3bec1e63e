package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.UploadMattersEvidenceResponse;

import okhttp3.MultipartBody;

/**
 * Upload of matter evidence. Presenter sends the file as a multipart part, NoFilePresenter sends
 * only its path (the file itself goes up in chunks) together with the location. Both report to the
 * same View.
 */
public interface UploadMattersEvidenceContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Arguments are passed on in this order; most are Strings, so a swap still compiles.
         */
        void uploadMattersEvidence(MultipartBody.Part uploadFile, String digest, long filesize, String duration,
                                   String createTime, long forensicId, String type, long uid, String usersign,
                                   String timesign, String timedigest, String status, String fixtime, String evname,
                                   String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc,
                                   String efFlag, String efdigest, String efusersign,
                                   String evidencePackageUUID, String obtainWay);
    }

    interface NoFilePresenter extends BasePresenter<View> {
        void uploadMattersEvidence(String filePath, String digest, long filesize, String duration, String createTime,
                                   long forensicId, String type, long uid, String usersign, String timesign,
                                   String timedigest, String status, String fixtime, String evname, String purpose,
                                   String efEncCertSN, String efSymmetricKey, String efKeyEnc, String efFlag,
                                   String efdigest, String efusersign, String fileName, String evidencePackageUUID,
                                   String obtainWay, double longitude, double latitude, String detailAddress);
    }

    interface View extends BaseView {

        void uploadMattersEvidenceSuccess(UploadMattersEvidenceResponse response);

        void uploadMattersEvidenceFailure(Throwable throwable);
    }
}
