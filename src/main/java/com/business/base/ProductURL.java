/*
 * Holds the endpoint addresses the app calls, each a string constant formed by appending a fixed
 * path to Link. The paths fall into four groups by prefix: clerk/customer for case, participant
 * and evidence operations, admin/forensic, users for SMS and face checks, and inquiryTask/user.
 * The class has no methods and no state beyond these constants, so callers read the fields
 * directly.
 */
package com.business.base;

public class ProductURL {

    /**
     * Every other constant is prefixed with this value, and none of their paths starts with a
     * slash, so Link must end with one for the joined addresses to be well formed. All these
     * fields are compile-time constants, so each concatenation is folded when compiled and classes
     * that use them carry the inlined text; changing Link means recompiling those callers too.
     */
    public static final String Link = "";           //服务器地址
    public static final String Customer_PartiesRNCInfo = ""+ Link +"clerk/customer/getPartiesRNCInfo";                      //RNC相关信息查询
    /**
     * Paired with the NoFile variant below under a separate path, so a caller picks this one when
     * the request carries a file and the NoFile one otherwise; participator evidence and
     * participator info are split the same way.
     */
    public static final String Customer_uploadMattersEvidence = ""+ Link +"clerk/customer/uploadMattersEvidence";                      //上传案件相关取证(带文件)
    public static final String Customer_uploadMattersEvidenceNoFile = ""+ Link +"clerk/customer/uploadMattersEvidenceNoFile";                      //上传案件相关取证(不带文件)
    public static final String Customer_addMattersCompanyParticipator = ""+ Link +"clerk/customer/addMattersCompanyParticipator";                      //添加案件相关单位
    public static final String Customer_createMatters = ""+ Link +"clerk/customer/createMatters";                      //创建案件
    public static final String Customer_uploadParticipatorEvidence = ""+ Link +"clerk/customer/uploadParticipatorEvidence";                      //上传案件相关人员取证(带文件)
    public static final String Customer_uploadParticipatorEvidenceNoFile = ""+ Link +"clerk/customer/uploadParticipatorEvidenceNoFile";                      //上传案件相关人员取证(不带文件)
    public static final String Customer_addMattersPersonalParticipator = ""+ Link +"clerk/customer/addMattersPersonalParticipator";                      //添加案件相关人员
    public static final String Customer_getModelInfo = ""+ Link +"clerk/customer/getModelInfo";                      //获取案件模板信息
    public static final String Customer_finishMatters = ""+ Link +"clerk/customer/finishMatters";                      //结束案件
    public static final String Customer_getModelRoleCandidateList = ""+ Link +"clerk/customer/getModelRoleCandidateList";                      //根据模板信息参与方人员角色和可用候选人批量查询
    public static final String Customer_getUsableModelList = ""+ Link +"clerk/customer/getUsableModelList";                      //获取可用案件模板列表
    public static final String Customer_getMattersInfo = ""+ Link +"clerk/customer/getMattersInfo";                      //获取案件详情
    /**
     * The path is the generic clerk/customer/download route, even though the field name mentions
     * an id.
     */
    public static final String Customer_downLoadById = ""+ Link +"clerk/customer/download";                      //文件下载
    public static final String Customer_modifyMattersInfo = ""+ Link +"clerk/customer/modifyMattersInfo";                      //修改案件基本信息
    public static final String Customer_modifyParticipatorInfo = ""+ Link +"clerk/customer/modifyParticipatorInfo";                      //修改案件相关人员信息(带文件)
    public static final String Customer_modifyParticipatorInfoNoFile = ""+ Link +"clerk/customer/modifyParticipatorInfoNoFile";                      //修改案件相关人员信息(不带文件)
    public static final String Customer_deleteParticipator = ""+ Link +"clerk/customer/deleteParticipator";                      //删除案件相关人员
    public static final String Customer_commitForensicCheck = ""+ Link +"clerk/customer/commitForensicCheck";                      //区块链存证检测
    public static final String Customer_deleteEvidence = ""+ Link +"clerk/customer/deleteEvidence";                      //删除涉案主体取证信息
    public static final String Customer_deleteTheEvidence = ""+ Link +"clerk/customer/deleteTheEvidence";                      //删除取证信息
    /**
     * Points to downloadParticipatorEvidence, a longer name than the field's;
     * Customer_businessDown likewise points to downloadMattersEvidence.
     */
    public static final String Customer_downloadParticipator = ""+ Link +"clerk/customer/downloadParticipatorEvidence";                 //调查取证下载
    public static final String Customer_participatorRna = ""+ Link +"clerk/customer/participatorRna";                 //人脸识别
    public static final String Customer_successProof = ""+ Link +"clerk/customer/successProof";                //调查取证
    public static final String Customer_participatorVoiceRecognize = ""+ Link +"clerk/customer/participatorVoiceRecognize";                //声纹识别
    public static final String Customer_businessDown = ""+ Link +"clerk/customer/downloadMattersEvidence";                //案件报告下载

    /**
     * Ends in finishMatters like Customer_finishMatters, but under the admin/forensic prefix, so
     * the two are distinct endpoints.
     */
    public static final String Forensic_finishMatters = ""+ Link +"admin/forensic/finishMatters";                                   //法务结束案件


    /**
     * The users and inquiryTask paths sit directly after Link, with no clerk or admin segment in
     * front.
     */
    public static final String User_smscheck = ""+ Link +"users/smscheck";                                  //确认短信
    public static final String User_smsverify = ""+ Link +"users/smsverify";                               //验证短信
    public static final String User_verifyPersonFace = ""+ Link +"users/verifyPersonFace";                               //人脸识别


    public static final String InquiryTask_getInquiryPersonList = ""+ Link +"inquiryTask/user/getInquiryPersonList";      //调查取证人员查询

}
