/*
 * Collects server endpoint paths as string constants, grouped by their first segment: common,
 * users, fb, msg, notaryAction, company, inquiryTask, proof, clerk/customer and admin/forensic.
 * Apart from Link, each value is a relative path with no scheme or host. Constants are public
 * static final, so code reads them directly and never creates an instance.
 */
package com.lordevik.base;

/**
 * 端口地址 接口
 */

public class ProductURL {


    /**
     * 服务器基础地址
     */
    public static final String Link = "";

    /**
     * 获取服务器时间
     */
    public static final String Common_ServiceTime = "common/serverTime";
    /**
     * 获取公证处签名
     */
    public static final String Common_getNotaryConfig = "common/getNotaryConfig";


    /**
     * 注册&登录
     */
    public static final String User_smscheck = "users/smscheck";
    /**
     * SMS verification, password setting, company login and registration, device reporting,
     * account activation, password reset and mobile change all sit under users/.
     */
    public static final String User_SmsByUserName = "users/smsverifyByUsername";
    public static final String User_smsverify = "users/smsverify";
    public static final String User_setPassword = "users/setPassword";
    public static final String User_companyLogin = "users/companyLogin";
    public static final String User_companyRegister = "users/companyRegister";
    public static final String User_rePortedDevice = "users/reportedLoginDevice";
    public static final String User_Register = "users/register";
    public static final String User_ActivateAccount = "users/activateAccount";
    public static final String User_resetPasswordByUsername = "users/resetPasswordByUsername";
    public static final String User_chgUserMobile = "users/chgUserMobile";

    /**
     * 用户信息
     */
    public static final String User_getUserInfo = "users/getUserInfo";
    /**
     * Reads login devices and matter configuration and adds identity info, still under users/.
     */
    public static final String User_LoginDevice = "users/getLoginDevice";
    public static final String User_MatterConfigInfo = "users/getMatterConfigInfo";
    public static final String User_addIdentityInfo = "users/addIdentityInfo";

    /**
     * 用户意见反馈
     */
    public static final String Fb_crtFeedback = "fb/crtFeedback";  // 创建意见反馈（有文件）
    /**
     * Feedback with and without an attached file uses two separate paths, so the caller picks one
     * by whether a file is present.
     */
    public static final String Fb_crtFeedbackNoFile = "fb/crtFeedbackNoFile";  // 创建意见反馈（无文件）

    /**
     * Message list and read-status paths share the msg/ prefix.
     */
    public static final String Msg_getMsgList = "msg/getMsgList";  // 获取消息列表

    public static final String Msg_setMsgRead = "msg/setMsgRead";  // 设置消息为已读

    /**
     * The notary lookup takes a code and sits under notaryAction/, not under common/.
     */
    public static final String Notarial_Confid = "notaryAction/getNotaryByCode";
    /**
     * 公司信息
     */
    public static final String Company_enroll = "company/enroll"; // 公司入驻申请
    /**
     * The staff paths use busiMan in their values where the constant names say staff, so search by
     * value when matching server paths.
     */
    public static final String Company_staffList = "company/busiManList"; // 公司员工列表
    public static final String Company_staffDetail = "company/busiManDetail"; // 公司员工详情
    public static final String Company_deleteStaff = "company/delBusiMan"; // 公司员工删除
    public static final String Company_modifyBusiMan = "company/modifyBusiMan"; // 修改/申请员工接口
    public static final String Company_changeBusiManMobile = "company/changeBusiManMobile"; // 修改员工手机号接口
    public static final String Company_addBusiMan = "company/addBusiMan"; // 员工申请人员信息

    /**
     * List, add, modify, delete and company-add paths for principals all sit under company/.
     */
    public static final String Company_getPrincipalList = "company/getPrincipalList";// 获取委托人列表
    public static final String Company_addPrincipal = "company/addPrincipal";// 添加委托人信息
    public static final String Company_modifyPrincipal = "company/modifyPrincipal";// 修改委托人信息
    public static final String Company_modifyPrincipalNoFile = "/company/modifyPrincipalNoFile";// 修改委托人信息不带文件

    public static final String Company_delPrincipal = "company/delPrincipal";// 删除委托人信息
    public static final String Company_addPrincipalCom = "company/addPrincipalCom";// 添加委托人（公司）信息

    /**
     * Lender and trustee each have a list path and an add path, with no update or delete path
     * here.
     */
    public static final String Company_lenderList = "company/lenderList";// 获取贷款人列表
    public static final String Company_addLender = "company/addLender";// 添加贷款人
    public static final String Company_trusteeList = "company/trusteeList";// 获取受托人列表
    public static final String Company_addTrustee = "company/addTrustee";// 添加受托人
    public static final String Company_getPrincipalInfo = "company/getPrincipalInfo";// 获取委托人信息
    /**
     * Video upload, video update and voice recognition of the recorded audio all sit under
     * company/.
     */
    public static final String Company_uploadPclVedio = "company/uploadPclVedio";// 上传pcl视频
    public static final String Company_principalRna = "company/principalRna";// 更新pcl视频
    public static final String Company_pclVoiceRecognize = "company/pclVoiceRecognize";// 视频录音语音识别
    /**
     * The department list and logo upload close the company/ group.
     */
    public static final String Company_findDeptlist = "company/findDeptList";// 获取部门列表
    public static final String Company_uploadLogo = "company/uploadLogo";// 提交公司LOGO

    /**
     * 咨询模式介绍
     */
    public static final String Inquiry_acquiryAuth = "inquiryTask/user/acquireAuth";//获取咨询模式跳转连接

    /**
     * 车贷凭证
     */
    public static final String Proof_carLoanProofList = "proof/carLoanProofList";// 获取车贷凭证列表
    public static final String Proof_crtCarLoanProof = "crtCarLoanProof";
    public static final String Proof_updateCarLoanProof = "proof/updateCarLoanProof";// 保存凭证数据
    public static final String Proof_carLoanProofDetail = "proof/carLoanProofDetail";// 车贷凭证列表详情
    public static final String Proof_finishCarLoanProof = "proof/finishCarLoanProof";// 完成车贷凭证条目
    /**
     * Customer paths sit two segments deep under clerk/customer/, unlike the single-segment groups
     * above.
     */
    public static final String Customer_getMattersApplyList = "clerk/customer/getMattersApplyList";
    /**
     * 获取模板列表
     */
    public static final String Customer_getUsableModelList = "clerk/customer/getUsableModelList";// 获取自定义模板列表
    /**
     * Template info is fetched one model at a time, next to the usable-model list above it.
     */
    public static final String Customer_getModelInfo = "clerk/customer/getModelInfo";// 获取模板信息

    //角色意向设置接口地址
    public static final String Forensic_setRoleIntention = "admin/forensic/setRoleIntention";// 保存角色意向设置

    /**
     * The forensic paths below all sit under admin/forensic/, the same prefix as the
     * role-intention save path above.
     */
    public static final String Forensic_getForensicInfo = "admin/forensic/getForensicInfo";// 获取相关取证信息

    public static final String Forensic_getCustomModelList = "admin/forensic/getCustomModelList";// 获取自定义模板列表

    public static final String Forensic_addRoleCandidate = "admin/forensic/addRoleCandidate";// 新增角色候选人

    public static final String Forensic_updateRoleCandidate = "admin/forensic/updateRoleCandidate";// 修改角色候选人

    public static final String Forensic_delRoleCandidate= "admin/forensic/delRoleCandidate";// 删除角色候选人

    /**
     * Candidate add, update and delete paths sit above; this path lists the candidates.
     */
    public static final String Forensic_getRoleCandidateList = "admin/forensic/getRoleCandidateList";// 获取角色候选人列表

    /**
     * Adds a company-type role candidate, a separate path from the person add above.
     */
    public static final String Forensic_addRoleCandidateCompany = "admin/forensic/addRoleCandidateCompany";

}
