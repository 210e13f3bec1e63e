// Replacement for the servers the app talks to: accounts, login, user info, SMS codes, real-name and
// introduction video (users/*, inquiryTask/user/acquireAuth).
package replacement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import static replacement.backend.Store.empty;
import static replacement.backend.Store.o;

/** 账号、短信验证码、实名与介绍视频的路由。 */
class AccountRoutes {
    private static final long SMS_TTL = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------- 账号 ----------

        // 企业用户登录（管理员 / 工作人员）；个人用户登录
        s.on("users/companyLogin", r -> login(st, r, "COMPANY"));
        s.on("users/login", r -> login(st, r, "PERSONAL"));

        // 企业账号注册（此前须已通过 users/smscheck）；个人注册
        s.on("users/companyRegister", r -> register(st, r, "COMPANY"));
        s.on("users/register", r -> register(st, r, "PERSONAL"));

        // 用户信息
        s.on("users/getUserInfo", r -> userInfo(st, st.user(r.i("uid", "id"))));

        // 登录设备
        s.on("users/getLoginDevice", r -> o("retCode", 0, "retMsg", "成功",
                "data", o("lastLoginDevice", st.user(r.i("uid")).getString("lastLoginDevice"))));
        s.on("users/reportedLoginDevice", r -> {
            st.user(r.i("uid")).put("lastLoginDevice", r.s("deviceName"));
            return Store.ok();
        });

        // 激活账号：验证码 + 身份证号，设置密码
        s.on("users/activateAccount", r -> {
            JSONObject u = st.user(r.i("uid"));
            String certNo = r.need("certNo");
            String password = r.need("password");
            checkCode(st, u.getString("mobile"), r.l("smsId", "smsID"), r.need("verifyCode"));
            if (!empty(u.getString("certNo")) && !certNo.equalsIgnoreCase(u.getString("certNo")))
                throw new BackendServer.Fail(400, "身份证号与登记信息不一致");
            u.put("certNo", certNo.toUpperCase());
            u.put("password", Store.sha256(password));
            u.put("activateStatus", 1);
            return Store.ok();
        });

        // 按手机号和验证码设置密码
        s.on("users/setPassword", r -> {
            String mobile = r.need("mobile", "username");
            JSONObject u = st.userByName(mobile);
            if (u == null) throw new BackendServer.Fail(404, "用户不存在");
            checkCode(st, u.getString("mobile"), r.l("smsId", "smsID"), r.need("verifyCode"));
            u.put("password", Store.sha256(r.need("password")));
            return Store.ok();
        });

        // 忘记 / 修改密码（键是 smsID）
        s.on("users/resetPasswordByUsername", r -> {
            JSONObject u = st.userByName(r.need("username", "userName"));
            if (u == null) throw new BackendServer.Fail(404, "用户不存在");
            checkCode(st, u.getString("mobile"), r.l("smsID", "smsId"), r.need("verifyCode"));
            u.put("password", Store.sha256(r.need("password")));
            return Store.ok();
        });

        // 企业的业务开关
        s.on("users/getMatterConfigInfo", r -> {
            JSONObject u = st.user(r.i("uid"));
            JSONObject c = st.companies.get(u.getInteger("companyId"));
            JSONObject admin = c == null ? null : st.adminOf(c.getInteger("id"));
            return o("retCode", 0, "retMsg", "成功", "data", o(
                    "customerId", c == null ? 0 : c.getInteger("id"),
                    "customerUid", admin == null ? 0 : admin.getInteger("id"),
                    "forensicCheck", c == null ? 0 : c.getIntValue("forensicCheck"),
                    "personalCheck", c == null ? 0 : c.getIntValue("personalCheck"),
                    "videoAsk", c == null ? 0 : c.getIntValue("videoAsk")));
        });

        // 即时通讯账号（每个用户固定的 accid / token）
        s.on("inquiryTask/user/acquireAuth", r -> {
            JSONObject u = st.user(r.i("creatorId", "uid"));
            if (u.getString("imToken") == null) u.put("imToken", hex(16));
            return o("accid", "u" + u.getInteger("id"), "token", u.getString("imToken"));
        });

        // 修改手机号（客户端已在本地核对验证码）
        s.on("users/chgUserMobile", r -> {
            JSONObject u = st.user(r.i("uid"));
            String mobile = r.need("mobile");
            if (st.mobileTaken(mobile, u.getInteger("id"))) throw new BackendServer.Fail(409, "该手机号已被使用");
            u.put("mobile", mobile);
            return Store.ok();
        });

        // ---------- 短信验证码（没有短信网关：验证码随应答返回，测试可用 GET test/smsCode 读回） ----------

        // 向手机号发验证码
        s.on("users/smsverify", r -> {
            JSONObject c = newCode(st, r.need("mobile", "phone"));
            return o("code", "0", "smsId", c.get("smsId"), "verifyCode", c.get("code"), "retCode", 0);
        });

        // 按用户名发到该用户的手机
        s.on("users/smsverifyByUsername", r -> {
            JSONObject u = st.userByName(r.need("username", "userName"));
            if (u == null) throw new BackendServer.Fail(404, "用户不存在");
            JSONObject c = newCode(st, u.getString("mobile"));
            return o("smsId", c.get("smsId"), "verifyCode", c.get("code"), "retCode", 0);
        });

        // 校验验证码
        s.on("users/smscheck", r -> {
            JSONObject c = st.sms.get(r.i("smsId", "smsID"));
            String code = r.s("verifyCode");
            if (c == null) return o("resultCode", 1, "resultMsg", "验证码不存在");
            if (Store.now() > c.getLongValue("expiresAt")) return o("resultCode", 2, "resultMsg", "验证码已过期");
            if (code == null || !code.trim().equals(c.getString("code"))) return o("resultCode", 3, "resultMsg", "验证码错误");
            c.put("verified", true);
            return o("resultCode", 0, "resultMsg", "验证成功");
        });

        // ---------- 实名、人脸、介绍视频 ----------

        // 实名信息（身份证正反面 + 人像）；实名核验是替身：齐全即通过，缺件即不通过。
        // 工作人员提交实名即送审，后台审核由本服务当场完成（checkStatus "2"）。
        s.on("users/addIdentityInfo", r -> {
            JSONObject u = st.user(r.i("uid"));
            String name = r.s("name");
            String certNo = r.s("certNo");
            BackendServer.Part front = r.part("uploadFile1"), back = r.part("uploadFile2"), face = r.part("uploadBiometric");
            String missing = empty(name) ? "姓名" : empty(certNo) ? "证件号码" : front == null ? "身份证人像面"
                    : back == null ? "身份证国徽面" : face == null ? "人脸照片" : null;
            if (missing != null) return o("personDID", null, "rncResult", "实名认证未通过：缺少" + missing, "rncResultCode", "5");
            u.put("realName", name.trim());
            u.put("certNo", certNo.trim().toUpperCase());
            for (String k : new String[]{"gender", "birthday", "certAddress", "certType", "professionNo"})
                if (!empty(r.s(k))) u.put(k, r.s(k));
            if (!empty(r.s("mobile")) && empty(u.getString("mobile"))) u.put("mobile", r.s("mobile"));
            u.put("certUri1", st.saveFile("identity", front));
            u.put("certUri2", st.saveFile("identity", back));
            u.put("biolInfoUri", st.saveFile("identity", face));
            u.put("personDID", "P" + String.format("%010d", u.getInteger("id")) + Store.sha256(certNo.trim().toUpperCase()).substring(0, 8).toUpperCase());
            u.put("rncResult", "1");
            u.put("rncResultCode", "2");
            if (u.getIntValue("roleCode") != 1 && "COMPANY".equals(u.getString("userType"))) {
                u.put("checkStatus", "2");
                st.message(u.getInteger("id"), "审核通过", "您的实名信息已审核通过，请安装证书后使用。");
            }
            return o("personDID", u.getString("personDID"), "rncResult", "1", "rncResultCode", "2");
        });

        // 测试专用：公证处后台审核工作人员（checkStatus "0"/"1" 待审核，"2"/"4" 通过，"3" 未通过；空为免审）。App 不调用。
        s.on("test/auditStaff", r -> {
            JSONObject u = st.user(r.i("uid"));
            String status = r.s("checkStatus");
            if (u.getIntValue("roleCode") == 1 || !"COMPANY".equals(u.getString("userType")))
                throw new BackendServer.Fail(400, "只审核企业工作人员");
            if (!empty(status) && !status.matches("[0-4]")) throw new BackendServer.Fail(400, "审核状态只能是 0-4");
            u.put("checkStatus", empty(status) ? null : status);
            return Store.ok();
        });

        // 测试专用：公证处后台给企业设定业务范围（[{scode, scope}]，至少一项）。App 不调用。
        s.on("test/companyScopes", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            JSONArray scopes = r.body.getJSONArray("scopes");
            if (scopes == null || scopes.isEmpty()) throw new BackendServer.Fail(400, "业务范围不能为空");
            for (Object o : scopes)
                if (!(o instanceof JSONObject) || empty(((JSONObject) o).getString("scode")) || empty(((JSONObject) o).getString("scope")))
                    throw new BackendServer.Fail(400, "业务范围须有 scode 和 scope");
            c.put("scopes", scopes);
            return Store.ok();
        });

        // 职业资格信息（个人用户）
        s.on("users/addIdentityVerify", r -> {
            JSONObject u = st.user(r.i("uid"));
            BackendServer.Part p1 = r.part("uploadFile1"), p2 = r.part("uploadFile2");
            if (p1 == null || empty(r.s("certNo"))) throw new BackendServer.Fail(400, "请上传资格证书照片并填写证书编号");
            u.put("profession", r.s("profession"));
            u.put("partyType", r.s("partyType"));
            u.put("professionCertType", r.s("certType"));
            u.put("professionCertNo", r.s("certNo"));
            u.put("professionUri1", st.saveFile("identity", p1));
            if (p2 != null) u.put("professionUri2", st.saveFile("identity", p2));
            return o("retCode", 0, "retMsg", "成功");
        });

        // 人脸核验（替身：已实名的 personDID 加一张人像即通过）
        s.on("users/verifyPersonFace", r -> {
            String did = r.s("personDID");
            JSONObject owner = null;
            if (!empty(did)) for (JSONObject u : st.users.values()) if (did.equals(u.getString("personDID"))) owner = u;
            if (owner == null) return o("retCode", "1", "retMsg", "未找到实名信息");
            if (r.part("biometricFile") == null) return o("retCode", "2", "retMsg", "缺少人脸照片");
            return o("retCode", "0", "retMsg", "人脸核验通过");
        });

        // 工作人员介绍视频
        s.on("users/addIntroduceVideo", r -> {
            JSONObject u = st.user(r.i("uid"));
            BackendServer.Part p = r.part("uploadFile");
            if (p == null) throw new BackendServer.Fail(400, "缺少视频文件");
            u.put("introduceVideo", st.saveFile("video", p));
            u.put("introduceVideoDigest", r.s("digest"));
            return video(u);
        });
        s.on("users/getIntroduceVideo", r -> video(st.user(r.i("uid"))));
        s.on("users/deleteIntroduceVideo", r -> {
            JSONObject u = st.user(r.i("uid"));
            u.put("introduceVideo", null);
            u.put("introduceVideoDigest", null);
            return video(u);
        });
    }

    private static JSONObject video(JSONObject u) {
        return o("introduceVideo", u.getString("introduceVideo"), "introduceVideoDigest", u.getString("introduceVideoDigest"));
    }

    private static Object login(Store st, BackendServer.Req r, String userType) {
        String name = r.need("username", "userName", "mobile", "phone");
        String password = r.need("password", "passWord", "pwd");
        JSONObject u = st.userByName(name);
        if (u == null || !userType.equals(u.getString("userType"))) throw new BackendServer.Fail(401, "用户名或密码错误");
        if (!Store.sha256(password).equals(u.getString("password"))) throw new BackendServer.Fail(401, "用户名或密码错误");
        return o("id", u.getInteger("id"), "roleCode", u.getIntValue("roleCode"), "companyId", u.getIntValue("companyId"),
                "activateStatus", u.getIntValue("activateStatus"));
    }

    private static Object register(Store st, BackendServer.Req r, String userType) {
        String mobile = r.need("mobile", "username", "userName", "phone");
        String password = r.need("password", "passWord");
        if (st.mobileTaken(mobile, null)) throw new BackendServer.Fail(409, "该手机号已注册");
        boolean verified = false;
        for (JSONObject c : st.sms.values())
            if (mobile.equals(c.getString("mobile")) && c.getBooleanValue("verified")
                    && Store.now() - c.getLongValue("createdAt") < 30 * 60 * 1000L) verified = true;
        if (!verified) throw new BackendServer.Fail(400, "请先完成短信验证");
        int id = st.next("user");
        boolean company = "COMPANY".equals(userType);
        st.users.put(id, o("id", id, "userType", userType, "username", mobile, "mobile", mobile,
                "password", Store.sha256(password), "roleCode", company ? 1 : 0, "roleName", company ? "企业管理员" : "个人用户",
                "companyId", 0, "activateStatus", 1, "createTime", Store.now()));
        return o("id", id);
    }

    /** 用户信息的扁平 UserInfor：用户 + 企业 + 部门 + 业务范围 + 企业证书。 */
    static JSONObject userInfo(Store st, JSONObject u) {
        JSONObject c = st.companies.get(u.getInteger("companyId"));
        JSONObject d = st.depts.get(u.getInteger("deptId"));
        JSONObject admin = c == null ? null : st.adminOf(c.getInteger("id"));
        boolean personal = "PERSONAL".equals(u.getString("userType"));
        String did = u.getString("personDID");
        JSONObject out = o("id", u.getInteger("id"), "username", u.getString("username"), "mobile", u.getString("mobile"),
                "email", u.getString("email"),
                "realName", empty(u.getString("realName")) ? u.getString("name") : u.getString("realName"),
                "certNo", u.getString("certNo"), "roleCode", u.getIntValue("roleCode"), "roleName", u.getString("roleName"),
                "roleType", u.getString("roleType"), "isManager", u.getString("isManager"),
                "deptId", d == null ? 0L : d.getLongValue("id"), "deptName", d == null ? null : d.getString("name"),
                "activateStatus", u.getIntValue("activateStatus"), "checkStatus", u.getString("checkStatus"),
                "personDID", did == null && personal ? "" : did,
                "rncResult", u.getString("rncResult"), "rncResultCode", u.getString("rncResultCode"),
                "companyId", c == null ? 0 : c.getInteger("id"));
        if (c != null) {
            out.put("companyName", c.getString("companyName"));
            out.put("companyAdminName", admin == null ? null
                    : empty(admin.getString("realName")) ? admin.getString("username") : admin.getString("realName"));
            out.put("companyLogoUri", c.getString("logoPath"));
            out.put("companyAuthCode", c.getString("companyAuthCode"));
            out.put("companyAuthResult", c.getString("companyAuthResult"));
            out.put("companyResultCode", c.getString("companyResultCode"));
            out.put("companyResultText", c.getString("companyResultText"));
            out.put("enterpriseDID", c.getString("enterpriseDID"));
            out.put("companyRecordTelNo", c.getString("companyRecordTelNo"));
            out.put("certPath", c.getString("certPath"));
            out.put("certNet", c.getString("certNet"));
            out.put("certEncCertSN", c.getString("certEncCertSN"));
            out.put("certAlias", c.getString("certAlias"));
            out.put("companyScope", c.getJSONArray("scopes"));
            out.put("appstyle", c.getString("appstyle"));
            out.put("notary_flg", c.getString("notary_flg"));
            out.put("notarystore_flg", c.getString("notarystore_flg"));
            out.put("userstore_flg", c.getString("userstore_flg"));
        } else {
            out.put("companyScope", new JSONArray());
        }
        return out;
    }

    private static JSONObject newCode(Store st, String mobile) {
        int id = st.next("sms");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        long t = Store.now();
        JSONObject c = o("smsId", id, "mobile", mobile, "code", code, "createdAt", t, "expiresAt", t + SMS_TTL, "verified", false);
        st.sms.put(id, c);
        System.out.println("[backend] SMS to " + mobile + ": " + code + " (smsId " + id + ")");
        return c;
    }

    /** 校验某手机号的验证码：给了 smsId 就按它，否则用该号码最新的一条。 */
    private static void checkCode(Store st, String mobile, Long smsId, String code) {
        JSONObject c = null;
        if (smsId != null) c = st.sms.get(smsId.intValue());
        else for (JSONObject x : st.sms.values()) if (x.getString("mobile").equals(mobile)) c = x;
        if (c == null || !c.getString("mobile").equals(mobile)) throw new BackendServer.Fail(400, "验证码不存在");
        if (Store.now() > c.getLongValue("expiresAt")) throw new BackendServer.Fail(400, "验证码已过期");
        if (!c.getString("code").equals(code.trim())) throw new BackendServer.Fail(400, "验证码错误");
        c.put("verified", true);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
