/*
 * Declares two overloads that register evidence for a matter. One sends only metadata, with a
 * filePath pointing at an already stored file plus location fields; the other uploads the file
 * itself as a multipart part. Both carry the same digest, signature, timestamp and encryption
 * fields as query parameters, and nothing is sent until the returned Observable is subscribed.
 */
package com.business.base.services;

import com.business.base.response.UploadMattersEvidenceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadMattersEvidenceService {

    /**
     * The NoFile variant adds filePath, fileName, longitude, latitude and detailAddress, which the
     * multipart variant lacks. The evidenceCondition argument is sent under the key
     * evidence_condition, the only snake_case key here. Retrofit omits null Strings, while
     * filesize, forensicId, uid and the two doubles are primitives and are always sent.
     */
    @POST("clerk/customer/uploadMattersEvidenceNoFile")
    Observable<UploadMattersEvidenceResponse> uploadMattersEvidence(
            @Query("filePath") String filePath,
            @Query("digest") String digest,
            @Query("filesize") long filesize,
            @Query("duration") String duration,
            @Query("createTime") String createTime,
            @Query("forensicId") long forensicId,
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
            @Query("evidence_condition") String evidenceCondition,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("detailAddress") String detailAddress
    );

    /**
     * In the multipart variant the file travels in the body and everything else in the query
     * string, so long signatures or keys lengthen the URL. A null file part is dropped, leaving a
     * multipart request with only the query fields.
     */
    @Multipart
    @POST("clerk/customer/uploadMattersEvidence")
    Observable<UploadMattersEvidenceResponse> uploadMattersEvidence(
            @Part MultipartBody.Part file,
            @Query("digest") String digest,
            @Query("filesize") long filesize,
            @Query("duration") String duration,
            @Query("createTime") String createTime,
            @Query("forensicId") long forensicId,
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
            @Query("evidencePackageUUID") String evidencePackageUUID,
            @Query("obtainWay") String obtainWay,
            @Query("evidence_condition") String evidenceCondition
    );
}
