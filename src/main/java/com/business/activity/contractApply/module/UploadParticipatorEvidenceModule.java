/*
 * Uploads evidence tied to one participator, identified by personInfoId, through
 * UploadParticipatorEvidenceService and reports the result to a listener. The two overloads share
 * one pattern. Each gets the Retrofit instance from RetrofitInstance.getFormInstance(), creates a
 * service proxy, calls the service, subscribes on the io scheduler and observes on the Android
 * main thread. One overload sends a prepared multipart part. The other sends a file path and name,
 * plus the package and obtain-way fields and a fixed string constant.
 */
package com.business.activity.contractApply.module;

import com.business.base.response.UploadParticipatorEvidenceResponse;
import com.business.base.services.UploadParticipatorEvidenceService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadParticipatorEvidenceModule {

    /**
     * Sends a ready multipart part with personInfoId placed after forensicId. Unlike the path
     * overload, it passes no evidencePackageUUID, no obtainWay and no "102010" constant. Arguments
     * are positional, so their order must match the service declaration.
     */
    public void uploadParticipatorEvidence(MultipartBody.Part uploadFile, String digest, long filesize, String duration,
                                           String createTime, long forensicId, long personInfoId, String type, long uid,
                                           String usersign, String timesign, String timedigest, String status, String fixtime,
                                           String evname, String purpose, String efEncCertSN, String efSymmetricKey,
                                           String efKeyEnc, String efFlag, String efdigest, String efusersign,
                                           OnUploadParticipatorEvidenceListener listener) {
        // The proxy is rebuilt per call, and the module keeps no fields, so concurrent uploads do
        // not share state.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        UploadParticipatorEvidenceService service = retrofit.create(UploadParticipatorEvidenceService.class);
        service.uploadParticipatorEvidence(uploadFile, digest, filesize, duration, createTime, forensicId, personInfoId,
                type, uid, usersign, timesign, timedigest, status, fixtime, evname, purpose, efEncCertSN,
                efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadParticipatorEvidenceResponse>() {
                    // The Disposable is ignored, so the upload cannot be cancelled from here and
                    // the listener may fire after the caller has gone away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadParticipatorEvidenceResponse value) {
                        // Called on the main thread. The listener is not null-checked, so a null
                        // listener fails here rather than when the upload starts.
                        listener.OnUploadParticipatorEvidenceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the chain is passed on as is, with no retry or mapping.
                        listener.OnUploadParticipatorEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Path-based variant. It adds fileName, evidencePackageUUID and obtainWay, and this module
     * appends the constant "102010" as the final argument.
     */
    public void uploadParticipatorEvidence(String filePath, String digest, long filesize, String duration,
                                           String createTime, long forensicId, long personInfoId, String type, long uid,
                                           String usersign, String timesign, String timedigest, String status, String fixtime,
                                           String evname, String purpose, String efEncCertSN, String efSymmetricKey,
                                           String efKeyEnc, String efFlag, String efdigest, String efusersign,
                                           String fileName, String evidencePackageUUID, String obtainWay,
                                           OnUploadParticipatorEvidenceListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        UploadParticipatorEvidenceService service = retrofit.create(UploadParticipatorEvidenceService.class);
        // Many adjacent parameters are Strings or longs, so swapping two still compiles but sends
        // wrong data. The argument order must match the service method exactly.
        service.uploadParticipatorEvidence(filePath, digest, filesize, duration, createTime, forensicId, personInfoId,
                type, uid, usersign, timesign, timedigest, status, fixtime, evname, purpose, efEncCertSN,
                efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign, fileName, evidencePackageUUID,
                obtainWay, "102010").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadParticipatorEvidenceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadParticipatorEvidenceResponse value) {
                        listener.OnUploadParticipatorEvidenceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnUploadParticipatorEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives the upload outcome on the main thread, with success and failure as separate
     * callbacks.
     */
    public interface OnUploadParticipatorEvidenceListener {
        void OnUploadParticipatorEvidenceSuccess(UploadParticipatorEvidenceResponse response);
        void OnUploadParticipatorEvidenceFailure(Throwable throwable);
    }
}
