/*
 * Declares two overloads that register evidence tied to one participator of a matter, identified
 * by forensicId and personInfoId. One sends metadata with a filePath to an existing file; the
 * other uploads the file as a multipart part. Both put digests, signatures and encryption fields
 * in the query string.
 */
package com.business.base.services;

import com.business.base.response.UploadParticipatorEvidenceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadParticipatorEvidenceService {
    /**
     * Holds the multipart endpoint's path, but the annotations below use string literals, so
     * editing this constant moves neither endpoint.
     */
    String URL = "clerk/customer/uploadParticipatorEvidence";

    /**
     * Only this variant sends filePath, fileName, evidencePackageUUID, obtainWay and
     * evidence_condition, which comes from evidenceCondition. Null Strings are omitted, while the
     * primitive filesize, forensicId, personInfoId and uid are always sent.
     */
    @POST("clerk/customer/uploadParticipatorEvidenceNoFile")
    Observable<UploadParticipatorEvidenceResponse> uploadParticipatorEvidence(
            @Query("filePath") String filePath,
            @Query("digest") String digest,
            @Query("filesize") long filesize,
            @Query("duration") String duration,
            @Query("createTime") String createTime,
            @Query("forensicId") long forensicId,
            @Query("personInfoId") long personInfoId,
            @Query("type") String type,
            @Query("uid") long uid,
            @Query("usersign") String usersign,
            @Query("timesign") String timesign,
            @Query("timedigest") String timedigest,
            @Query("status") String status,
            @Query("fixtime") String fixtime,
            @Query("evname") String evname,
            @Query("purpose") String purpose,
            @Query("efEncCertSN") String efEncCertSN,
            @Query("efSymmetricKey") String efSymmetricKey,
            @Query("efKeyEnc") String efKeyEnc,
            @Query("efFlag") String efFlag,
            @Query("efdigest") String efdigest,
            @Query("efusersign") String efusersign,
            @Query("fileName") String fileName,
            @Query("evidencePackageUUID") String evidencePackageUUID,
            @Query("obtainWay") String obtainWay,
            @Query("evidence_condition") String evidenceCondition
    );

    /**
     * This multipart variant has the same signature and digest fields but no package, obtain-way
     * or condition values; the file is the only part in the body.
     */
    @Multipart
    @POST("clerk/customer/uploadParticipatorEvidence")
    Observable<UploadParticipatorEvidenceResponse> uploadParticipatorEvidence(
            @Part MultipartBody.Part file,
            @Query("digest") String digest,
            @Query("filesize") long filesize,
            @Query("duration") String duration,
            @Query("createTime") String createTime,
            @Query("forensicId") long forensicId,
            @Query("personInfoId") long personInfoId,
            @Query("type") String type,
            @Query("uid") long uid,
            @Query("usersign") String usersign,
            @Query("timesign") String timesign,
            @Query("timedigest") String timedigest,
            @Query("status") String status,
            @Query("fixtime") String fixtime,
            @Query("evname") String evname,
            @Query("purpose") String purpose,
            @Query("efEncCertSN") String efEncCertSN,
            @Query("efSymmetricKey") String efSymmetricKey,
            @Query("efKeyEnc") String efKeyEnc,
            @Query("efFlag") String efFlag,
            @Query("efdigest") String efdigest,
            @Query("efusersign") String efusersign
    );
}
