package com.lordevik.base.services;

import com.lordevik.base.responseBean.CompanyEnrollResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Both overloads post to the same path, and Java picks one by argument count. The five-part
 * overload also sends operName and operCertNo. Parts are written to the body in parameter order.
 * part4 is required in both, so an empty file is passed where it is not needed.
 */
public interface CompanyEnrollService {

    /**
     *企业认证
     * 无特殊授权文件
     * @param part1：营业执照
     * @param part2:法人身份证照正
     * @param part3:法人身份证照反
     * @param part4:规划部门证明文件(不需要该文件），传一个空文件
     * @param uid 账号id
     * @param corpName 法人姓名
     * @param corpCertType 法人证书类型
     * @param corpCertNo 法人证书编号
     * @param companyName 公司名称
     * @param companyCode 公司社会信用编码
     */
    @Multipart
    @POST(companyEnroll)
    Observable<CompanyEnrollResponse> companyEnroll(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Part MultipartBody.Part part4, @Query("uid") long uid,
                                                    @Query("corpName") String corpName, @Query("corpCertType") int corpCertType,
                                                    @Query("corpCertNo") String corpCertNo,
                                                    @Query("companyName") String companyName, @Query("companyCode") String companyCode);


    /**
     *企业认证
     * 有特殊授权文件
     * @param part1：营业执照
     * @param part2:法人身份证照正
     * @param part3:法人身份证照反
     * @param part4:规划部门证明文件(不需要该文件），传一个空文件
     * @param uid 账号id
     * @param corpName 法人姓名
     * @param corpCertType 法人证书类型
     * @param corpCertNo 法人证书编号
     * @param operName 授权人姓名
     * @param operCertNo 授权人证件号
     * @param companyName 公司名称
     * @param companyCode 公司社会信用编码
     */
    @Multipart
    @POST(companyEnroll)
    Observable<CompanyEnrollResponse> companyEnroll(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Part MultipartBody.Part part4,@Part
                                                            MultipartBody.Part part5, @Query("uid") long uid,
                                                    @Query("corpName") String corpName, @Query("corpCertType") int corpCertType,
                                                    @Query("corpCertNo") String corpCertNo, @Query("operName") String operName,
                                                    @Query("operCertNo") String operCertNo, @Query("companyName") String companyName,
                                                    @Query("companyCode") String companyCode);

    public static final String companyEnroll = "company/enroll";
}
