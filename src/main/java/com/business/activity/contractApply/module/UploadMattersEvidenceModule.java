/*
 * Uploads matter evidence through UploadMattersEvidenceService and reports the result to a
 * listener the caller supplies. Both overloads follow the same path. Each takes the Retrofit
 * instance from RetrofitInstance.getFormInstance(), builds a service proxy and calls the matching
 * service method. The request runs on the RxJava io scheduler, and the result comes back on the
 * Android main thread. The first overload sends a multipart file part that is already built, and
 * the second sends a file path, a file name and location fields.
 */
package com.business.activity.contractApply.module;

import com.business.base.response.UploadMattersEvidenceResponse;
import com.business.base.services.UploadMattersEvidenceService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadMattersEvidenceModule {

    /**
     * Uploads using a prepared multipart part. Arguments go to the service by position, so a
     * parameter added or reordered here must match the service declaration. The listener must be
     * non-null, because the callbacks use it without checking.
     */
    public void uploadMattersEvidence(MultipartBody.Part uploadFile, String digest, long filesize, String duration,
                                      String createTime, long forensicId, String type, long uid, String usersign,
                                      String timesign, String timedigest, String status, String fixtime, String evname,
                                      String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc,
                                      String efFlag, String efdigest, String efusersign, String evidencePackageUUID,
                                      String obtainWay, OnUpLoadMattersEvidenceListener listener) {
        // A new service proxy is built on every call instead of being kept in a field, so the
        // module holds no state and one instance can start many uploads.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        UploadMattersEvidenceService service = retrofit.create(UploadMattersEvidenceService.class);
        // The string "102010" is added by this module as the last argument and never comes from
        // the caller.
        service.uploadMattersEvidence(
                uploadFile, digest, filesize, duration, createTime, forensicId, type, uid, usersign, timesign,
                timedigest, status, fixtime, evname, purpose, efEncCertSN, efSymmetricKey, efKeyEnc, efFlag, efdigest,
                efusersign, evidencePackageUUID, obtainWay, "102010")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadMattersEvidenceResponse>() {
                    // The Disposable is not stored, so nothing here can cancel the upload. The
                    // listener is still called after the calling screen is gone, so callers must
                    // handle a late callback.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadMattersEvidenceResponse value) {
                        // Runs on the main thread because of observeOn, so the listener can update
                        // views directly.
                        listener.OnUpLoadMatterEvidenceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request chain is passed to the listener unchanged.
                        listener.OnUpLoadMatterEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Variant that sends the file as a path and fileName string instead of a multipart part, and
     * adds longitude, latitude and detailAddress. Here "102010" sits between obtainWay and
     * longitude rather than at the end, so argument positions differ from the first overload.
     */
    public void uploadMattersEvidence(String filePath, String digest, long filesize, String duration,
                                      String createTime, long forensicId, String type, long uid, String usersign,
                                      String timesign, String timedigest, String status, String fixtime, String evname,
                                      String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc,
                                      String efFlag, String efdigest, String efusersign, String fileName,
                                      String evidencePackageUUID, String obtainWay, double longitude, double latitude,
                                      String detailAddress, OnUpLoadMattersEvidenceListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        UploadMattersEvidenceService service = retrofit.create(UploadMattersEvidenceService.class);
        // The argument order must match the service's string-path method exactly. Several
        // neighbouring parameters are Strings, so a swap still compiles but sends the wrong
        // values.
        service.uploadMattersEvidence(
                filePath, digest, filesize, duration, createTime, forensicId, type, uid, usersign, timesign,
                timedigest, status, fixtime, evname, purpose, efEncCertSN, efSymmetricKey, efKeyEnc, efFlag, efdigest,
                efusersign, fileName, evidencePackageUUID, obtainWay, "102010", longitude, latitude,
                detailAddress)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadMattersEvidenceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadMattersEvidenceResponse value) {
                        listener.OnUpLoadMatterEvidenceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnUpLoadMatterEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implemented by callers to receive the outcome. Success gets each response the request emits,
     * and failure gets the error that ends it. Both run on the main thread.
     */
    public interface OnUpLoadMattersEvidenceListener {
        void OnUpLoadMatterEvidenceSuccess(UploadMattersEvidenceResponse response);
        void OnUpLoadMatterEvidenceFailure(Throwable throwable);
    }

}
