// Replacement for the servers the app talks to: company enrolment and personnel (company/*: staff,
// departments, trustees, lenders), principals and car-loan proofs (company/*Principal*, crtCarLoanProof, proof/*).
package replacement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static replacement.backend.Store.empty;
import static replacement.backend.Store.o;

/** 企业与人员、委托人与车贷证明的路由。 */
class CompanyRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------- 企业与人员 ----------

        // 企业认证。公证处后台的审核由本服务在提交时完成：证照齐全、身份证号码校验通过即审核通过（建企业、给业务范围、
        // 签发企业加密证书）；号码校验不通过则记为认证未通过（companyAuthCode "3"，原因在 companyAuthResult），可重新提交。
        // 缺件拒绝受理（400）。认证状态：companyAuthCode 2 通过 / 3 未通过，companyResultCode 3 审核通过。
        s.on("company/enroll", r -> {
            JSONObject u = st.user(r.i("uid"));
            JSONObject c = st.companies.get(u.getInteger("companyId"));
            if (c != null && !"3".equals(c.getString("companyAuthCode"))) throw new BackendServer.Fail(409, "该账号已提交企业认证");
            String companyName = r.need("companyName"), companyCode = r.need("companyCode").toUpperCase();
            String corpName = r.need("corpName"), corpCertNo = r.need("corpCertNo").toUpperCase();
            boolean agent = r.s("operName") != null;
            BackendServer.Part corp1 = r.part("uploadFileCorp1"), corp2 = r.part("uploadFileCorp2"), lic = r.part("uploadFileBusiLic");
            BackendServer.Part face = r.part("uploadFileCorpBiom"), oper1 = r.part("uploadFileOper1"), oper2 = r.part("uploadFileOper2");
            String missing = lic == null ? "营业执照" : corp1 == null ? "法定代表人证件照片" : !agent && face == null ? "法人人脸照片"
                    : agent && empty(r.s("operName")) ? "经办人姓名" : agent && empty(r.s("operCertNo")) ? "经办人证件号码"
                    : agent && (oper1 == null || oper2 == null) ? "经办人身份证" : null;
            if (missing != null) throw new BackendServer.Fail(400, "企业认证未受理：缺少" + missing);
            for (JSONObject other : st.companies.values())
                if (other != c && companyCode.equals(other.getString("companyCode"))) throw new BackendServer.Fail(409, "该统一社会信用代码已认证");
            int corpCertType = r.i("corpCertType") == null ? 0 : r.i("corpCertType");
            String operCertNo = agent ? r.s("operCertNo").trim().toUpperCase() : null;
            String refused = corpCertType == 1 && !Store.idCardNo(corpCertNo) ? "法定代表人身份证号码校验不通过"
                    : agent && !Store.idCardNo(operCertNo) ? "经办人身份证号码校验不通过" : null;
            int id = c != null ? c.getInteger("id") : st.next("company");
            if (c == null) {
                c = st.seed.getJSONObject("companyDefaults").clone();
                c.put("scopes", JSONArray.parseArray(c.getJSONArray("scopes").toJSONString()));
                st.companies.put(id, c);
            }
            c.putAll(o("id", id, "companyName", companyName, "companyCode", companyCode, "corpName", corpName,
                    "corpCertType", corpCertType, "corpCertNo", corpCertNo, "operName", agent ? r.s("operName").trim() : null, "operCertNo", operCertNo,
                    "corpUri1", st.saveFile("company", corp1), "corpUri2", st.saveFile("company", corp2),
                    "busiLicUri", st.saveFile("company", lic), "corpBiomUri", st.saveFile("company", face),
                    "operUri1", st.saveFile("company", oper1), "operUri2", st.saveFile("company", oper2), "enrollTime", Store.now()));
            u.put("companyId", id);
            if (refused != null) {
                c.putAll(o("companyAuthCode", "3", "companyAuthResult", "企业认证未通过：" + refused, "companyResultCode", "0",
                        "companyResultText", "认证未通过，请重新提交", "enterpriseDID", null, "corpPersonDID", null));
                st.message(u.getInteger("id"), "企业认证未通过", "贵企业“" + companyName + "”的认证未通过：" + refused + "。请在账户和安全中重新上传。");
                return o("retCode", "0", "retMessage", "企业认证已提交", "corpPersonDID", null, "corpRncResult", "5", "corpRncResultCode", "5");
            }
            c.putAll(o("companyAuthCode", "2", "companyAuthResult", "认证通过", "companyResultCode", "3", "companyResultText", "审核通过",
                    "enterpriseDID", "E" + Store.sha256(companyCode).substring(0, 19).toUpperCase(),
                    "corpPersonDID", "P" + Store.sha256(corpCertNo).substring(0, 18).toUpperCase()));
            c.putAll(s.security.companyCert(id, companyName, companyCode));
            if (empty(u.getString("realName")) && !agent) u.put("realName", corpName);
            st.message(u.getInteger("id"), "企业认证通过", "贵企业“" + companyName + "”已通过公证处认证。");
            return o("retCode", "0", "retMessage", "企业认证已通过", "corpPersonDID", c.getString("corpPersonDID"),
                    "corpRncResult", "1", "corpRncResultCode", "2");
        });

        // 企业标志
        s.on("company/uploadLogo", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            BackendServer.Part p = r.part("uploadLogo");
            if (p == null) throw new BackendServer.Fail(400, "缺少图片");
            c.put("logoPath", st.saveFile("logo", p));
            return Store.ok();
        });

        // 工作人员列表 {datas:[…]}
        s.on("company/busiManList", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            String name = r.s("name"), dept = r.s("dept"), mobile = r.s("mobile");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject u : st.users.values()) {
                if (!c.getInteger("id").equals(u.getInteger("companyId")) || u.getIntValue("roleCode") == 1) continue;
                JSONObject item = staff(st, u);
                if (!empty(name) && !(contains(item.getString("name"), name) || contains(item.getString("userName"), name))) continue;
                if (!empty(dept) && !dept.equals(item.getString("dept"))) continue;
                if (!empty(mobile) && !contains(item.getString("mobile"), mobile)) continue;
                all.add(item);
            }
            return o("datas", Store.page(all, r.i("page"), r.i("size")));
        });

        // 工作人员详情
        s.on("company/busiManDetail", r -> staff(st, staffUser(st, r.i("bmid", "id"))));

        // 删除工作人员
        s.on("company/delBusiMan", r -> {
            st.users.remove(staffUser(st, r.i("bmid", "id")).getInteger("id"));
            return Store.ok();
        });

        // 修改工作人员（只改传了的字段）
        s.on("company/modifyBusiMan", r -> {
            JSONObject u = staffUser(st, r.i("bmid", "id"));
            String mobile = r.s("mobile");
            if (!empty(mobile) && st.mobileTaken(mobile, u.getInteger("id"))) throw new BackendServer.Fail(409, "该手机号已被使用");
            if (!empty(mobile)) u.put("mobile", mobile);
            if (!empty(r.s("name"))) u.put("name", r.s("name"));
            if (!empty(r.s("certNo"))) u.put("certNo", r.s("certNo").toUpperCase());
            if (!empty(r.s("isManager"))) setManager(u, r.s("isManager"));
            if (!empty(r.s("dept"))) u.put("deptId", dept(st, u.getInteger("companyId"), r.s("dept")).getInteger("id"));
            return Store.ok();
        });

        // 按身份证号（和姓名）改工作人员手机号
        s.on("company/changeBusiManMobile", r -> {
            String certNo = r.need("certNo"), mobile = r.need("mobile"), name = r.s("name");
            JSONObject found = null;
            for (JSONObject u : st.users.values())
                if (certNo.equalsIgnoreCase(u.getString("certNo")) && u.getIntValue("roleCode") != 1
                        && (empty(name) || name.equals(u.getString("realName")) || name.equals(u.getString("name")))) found = u;
            if (found == null) throw new BackendServer.Fail(404, "未找到该工作人员");
            if (st.mobileTaken(mobile, found.getInteger("id"))) throw new BackendServer.Fail(409, "该手机号已被使用");
            found.put("mobile", mobile);
            return Store.ok();
        });

        // 添加工作人员：初始密码是手机号后 6 位（以站内消息告知添加人），首次登录须激活。
        s.on("company/addBusiMan", r -> {
            JSONObject caller = st.user(r.i("uid"));
            JSONObject c = st.companyOf(caller);
            boolean admin = caller.getIntValue("roleCode") == 1;
            if (!admin && !"1".equals(caller.getString("isManager"))) throw new BackendServer.Fail(403, "无权添加工作人员");
            String name = r.need("name"), mobile = r.need("mobile");
            String userName = empty(r.s("userName")) ? mobile : r.s("userName").trim();
            String deptName = admin ? r.need("dept") : deptName(st, caller);
            String isManager = admin && "1".equals(r.s("isManager")) ? "1" : "2";
            if (!mobile.matches("\\d{6,}")) throw new BackendServer.Fail(400, "手机号格式不正确");
            if (st.mobileTaken(mobile, null) || st.userByName(userName) != null) throw new BackendServer.Fail(409, "该手机号或用户名已被使用");
            int id = st.next("user");
            String password = mobile.substring(mobile.length() - 6);
            JSONObject u = o("id", id, "userType", "COMPANY", "username", userName, "mobile", mobile, "name", name,
                    "password", Store.sha256(password), "roleCode", 2, "companyId", c.getInteger("id"),
                    "deptId", dept(st, c.getInteger("id"), deptName).getInteger("id"), "activateStatus", 0, "checkStatus", null,
                    "createTime", Store.now());
            setManager(u, isManager);
            st.users.put(id, u);
            st.message(caller.getInteger("id"), "工作人员已添加", "已添加工作人员" + name + "（用户名 " + userName + "），初始密码为手机号后 6 位 "
                    + password + "，首次登录需短信验证并设置密码。");
            return Store.ok();
        });

        // 部门列表（裸数组）
        s.on("company/findDeptList", r -> {
            Integer cid = st.companyOf(st.user(r.i("uid"))).getInteger("id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : st.depts.values()) if (cid.equals(d.getInteger("companyId"))) out.add(o("id", d.get("id"), "name", d.get("name")));
            return out;
        });

        // 受托人
        s.on("company/addTrustee", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            String name = r.need("name"), certNo = r.need("certNo");
            BackendServer.Part p1 = r.part("uploadFile1"), p2 = r.part("uploadFile2");
            if (p1 == null || p2 == null) throw new BackendServer.Fail(400, "请上传受托人身份证正反面");
            int id = st.next("trustee");
            st.trustees.put(id, o("id", id, "companyId", c.getInteger("id"), "name", name, "mobile", r.s("mobile"), "certNo", certNo.toUpperCase(),
                    "certUri1", st.saveFile("trustee", p1), "certUri2", st.saveFile("trustee", p2)));
            return Store.ok();
        });
        s.on("company/trusteeList", r -> {
            Integer cid = st.companyOf(st.user(r.i("uid"))).getInteger("id");
            String name = r.s("name");
            List<JSONObject> all = Store.filter(st.trustees.values(), t -> cid.equals(t.getInteger("companyId"))
                    && (empty(name) || contains(t.getString("name"), name)));
            return Store.list(Store.page(all, r.i("page"), r.i("size")));
        });

        // 出借机构
        s.on("company/addLender", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            String bank = r.need("bankName");
            for (JSONObject l : st.lenders.values())
                if (c.getInteger("id").equals(l.getInteger("companyId")) && bank.equals(l.getString("bankName")))
                    throw new BackendServer.Fail(409, "该出借机构已存在");
            int id = st.next("lender");
            st.lenders.put(id, o("id", id, "bankName", bank, "bank", bank, "companyId", c.getInteger("id")));
            return Store.ok();
        });
        s.on("company/lenderList", r -> {
            Integer cid = st.companyOf(st.user(r.i("uid"))).getInteger("id");
            String name = r.s("name");
            List<JSONObject> pageItems = Store.page(Store.filter(st.lenders.values(), l -> cid.equals(l.getInteger("companyId"))
                    && (empty(name) || contains(l.getString("bankName"), name))), r.i("page"), r.i("size"));
            // 客户端以 total < 10 判断最后一页，所以 total 是本页条数
            return o("data", pageItems, "total", pageItems.size());
        });

        // ---------- 委托人与车贷证明 ----------

        // 个人委托人；企业委托人（可带 ctpId 加到已有证明）
        s.on("company/addPrincipal", r -> addPrincipal(st, r, 1));
        s.on("company/addPrincipalCom", r -> addPrincipal(st, r, 2));

        // 生成车贷证明
        s.on("crtCarLoanProof", r -> {
            JSONObject u = st.user(r.i("uid"));
            JSONObject c = st.companyOf(u);
            JSONArray ps = r.body.getJSONArray("principals");
            if (ps == null || ps.isEmpty()) throw new BackendServer.Fail(400, "请先添加委托人");
            String amount = r.need("amount"), lender = r.need("lender");
            List<JSONObject> linked = new ArrayList<>();
            for (Object o : ps) {
                JSONObject p = Store.get(st.principals, ((JSONObject) o).getInteger("principalId"), "委托人");
                if (p.getIntValue("ctpId") != 0) throw new BackendServer.Fail(409, "委托人" + p.getString("name") + "已属于其他证明");
                linked.add(p);
            }
            int id = st.next("ctp");
            JSONObject trustee = st.trustees.get(r.i("trusteeId"));
            long t = Store.now();
            JSONObject ctp = o("id", id, "orderno", orderno(st, "CD"), "uid", u.getInteger("id"), "companyId", c.getInteger("id"),
                    "contractNo", r.s("contractNo"), "amount", amount, "lender", lender,
                    "trustee", trustee != null ? trustee.getString("name") : r.s("trustee"), "trusteeId", r.i("trusteeId"),
                    "applyTime", t, "bidTime", Store.fmt(t, "yyyy-MM-dd HH:mm:ss"), "item", "车贷证明", "resultCode", "1", "resultText", "待录制");
            st.proofs.put(id, ctp);
            for (JSONObject p : linked) p.put("ctpId", id);
            return o("id", id, "orderno", ctp.getString("orderno"), "principals", principalsOf(st, id));
        });

        // 委托人人脸实名（替身：有人像即通过）
        s.on("company/principalRna", r -> {
            JSONObject p = Store.get(st.principals, r.i("pid", "principalId"), "委托人");
            if (r.part("biometricFile") == null) return o("personDID", null, "rncResult", "5", "rncResultCode", "5");
            p.put("biolInfoUri", st.saveFile("principal", r.part("biometricFile")));
            p.put("personDID", "P" + Store.sha256(p.getString("certNo")).substring(0, 18).toUpperCase());
            p.put("rncResult", "1");
            p.put("rncResultCode", "2");
            return o("personDID", p.getString("personDID"), "rncResult", "1", "rncResultCode", "2");
        });

        // 委托人宣读视频
        s.on("company/uploadPclVedio", r -> {
            JSONObject p = Store.get(st.principals, r.i("principalId", "pid"), "委托人");
            BackendServer.Part f = r.part("uploadFile1", "uploadFile");
            if (f == null) throw new BackendServer.Fail(400, "缺少视频文件");
            int rid = st.next("record");
            String path = st.saveFile("principal", f);
            JSONObject rec = o("rid", rid, "principalId", p.getInteger("principalId"), "filename", f.fileName, "filepath", path,
                    "createTime", r.l("createTime"), "duration", r.l("duration"), "filesize", r.l("filesize") == null ? (long) f.data.length : r.l("filesize"),
                    "timesign", r.s("timesign"));
            st.recordFiles.put(rid, rec);
            p.getJSONArray("recordfiles").add(rec);
            p.put("recStatus", "2");
            p.put("recStatusText", "已录制");
            return o("filename", f.fileName, "filepath", path, "principalId", p.getInteger("principalId"), "recStatus", "2",
                    "recStatusText", "已录制", "recordfiles", p.getJSONArray("recordfiles"));
        });

        // 视频语音核对（替身：有录像、有核对文本即通过）
        s.on("company/pclVoiceRecognize", r -> {
            JSONObject rec = st.recordFiles.get(r.i("recordid", "rid"));
            String text = r.s("verifyText");
            if (rec == null || empty(text)) return o("retCode", 1, "matchdegree", 0f, "threshold", 0.8f, "voiceText", "");
            rec.put("voiceOk", true);
            return o("retCode", 0, "matchdegree", 1.0f, "threshold", 0.8f, "voiceText", text);
        });

        // 委托人列表与详情
        s.on("company/getPrincipalList", r -> {
            Store.get(st.proofs, r.i("ctpId", "id"), "车贷证明");
            return Store.list(principalsOf(st, r.i("ctpId", "id")));
        });
        s.on("company/getPrincipalInfo", r -> principalInfo(Store.get(st.principals, r.i("principalId", "pid"), "委托人")));

        // 修改委托人（带文件）；不带文件（在主机根路径下，路由表不分 /api/ 与根）
        s.on("company/modifyPrincipal", r -> {
            JSONObject p = Store.get(st.principals, r.i("principalId", "pid"), "委托人");
            updatePrincipal(p, r);
            BackendServer.Part f1 = r.part("uploadFile1"), f2 = r.part("uploadFile2"), lic = r.part("uploadBusiLic");
            if (f1 != null) p.put("certUri1", st.saveFile("principal", f1));
            if (f2 != null) p.put("certUri2", st.saveFile("principal", f2));
            if (lic != null) p.put("busiLicUri", st.saveFile("principal", lic));
            return principalInfo(p);
        });
        s.on("company/modifyPrincipalNoFile", r -> {
            JSONObject p = Store.get(st.principals, r.i("principalId", "pid"), "委托人");
            updatePrincipal(p, r);
            return principalInfo(p);
        });

        // 删除委托人（已提交的证明不能删）
        s.on("company/delPrincipal", r -> {
            JSONObject p = Store.get(st.principals, r.i("principalId", "pid"), "委托人");
            JSONObject ctp = st.proofs.get(p.getInteger("ctpId"));
            if (ctp != null && !"1".equals(ctp.getString("resultCode"))) throw new BackendServer.Fail(409, "证明已提交，不能删除委托人");
            st.principals.remove(p.getInteger("principalId"));
            return Store.ok();
        });

        // 提交车贷证明：每位委托人都须已录制；公证处受理由本服务当场完成。
        s.on("proof/finishCarLoanProof", r -> {
            JSONObject ctp = Store.get(st.proofs, r.i("ctpId", "id"), "车贷证明");
            List<JSONObject> ps = principalsOf(st, ctp.getInteger("id"));
            if (ps.isEmpty()) throw new BackendServer.Fail(400, "证明没有委托人");
            for (JSONObject p : ps)
                if (!"2".equals(p.getString("recStatus"))) throw new BackendServer.Fail(400, "委托人" + p.getString("name") + "尚未录制视频");
            if ("1".equals(ctp.getString("resultCode"))) {
                ctp.put("resultCode", "3");
                ctp.put("resultText", "已受理");
                ctp.put("submitTime", Store.now());
                st.message(ctp.getInteger("uid"), "车贷证明已受理", "车贷证明 " + ctp.getString("orderno") + " 已提交，公证处已受理。");
                JSONObject admin = st.adminOf(ctp.getInteger("companyId"));
                if (admin != null && !admin.getInteger("id").equals(ctp.getInteger("uid")))
                    st.message(admin.getInteger("id"), "车贷证明已受理", "车贷证明 " + ctp.getString("orderno") + " 已提交，公证处已受理。");
            }
            return o("id", ctp.getInteger("id"), "orderno", ctp.getString("orderno"));
        });

        // 车贷证明列表（管理员看全企业，工作人员看自己的；type 可为逗号分隔的 resultCode）
        s.on("proof/carLoanProofList", r -> {
            JSONObject u = st.user(r.i("uid"));
            JSONObject c = st.companyOf(u);
            String type = r.s("type", "resultCode");
            List<String> codes = empty(type) ? null : Arrays.asList(type.split(","));
            boolean admin = u.getIntValue("roleCode") == 1;
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject ctp : st.proofs.values()) {
                if (!c.getInteger("id").equals(ctp.getInteger("companyId"))) continue;
                if (!admin && !u.getInteger("id").equals(ctp.getInteger("uid"))) continue;
                if (codes != null && !codes.contains(ctp.getString("resultCode"))) continue;
                List<String> names = new ArrayList<>();
                for (JSONObject p : principalsOf(st, ctp.getInteger("id"))) names.add(p.getString("name"));
                all.add(o("id", ctp.get("id"), "orderno", ctp.get("orderno"), "item", ctp.get("item"), "principals", String.join(",", names),
                        "applyTime", String.valueOf(ctp.getLongValue("applyTime")), "trustee", ctp.get("trustee"),
                        "resultCode", ctp.get("resultCode"), "resultText", ctp.get("resultText")));
            }
            Collections.reverse(all);
            return Store.list(Store.page(all, r.i("page"), r.i("size")));
        });

        // 车贷证明详情
        s.on("proof/carLoanProofDetail", r -> {
            JSONObject ctp = Store.get(st.proofs, r.i("id", "ctpId"), "车贷证明");
            JSONObject out = o();
            for (String k : new String[]{"id", "orderno", "bidTime", "trusteeId", "trustee", "contractNo", "lender", "amount", "resultCode", "resultText"})
                out.put(k, ctp.get(k));
            out.put("principals", principalsOf(st, ctp.getInteger("id")));
            return out;
        });

        // 修改车贷证明
        s.on("proof/updateCarLoanProof", r -> {
            JSONObject ctp = Store.get(st.proofs, r.i("ctpId", "id"), "车贷证明");
            for (String k : new String[]{"amount", "contractNo", "lender"}) if (!empty(r.s(k))) ctp.put(k, r.s(k));
            return o("id", ctp.getInteger("id"));
        });
    }

    private static Object addPrincipal(Store st, BackendServer.Req r, int type) throws Exception {
        JSONObject u = st.user(r.i("uid"));
        JSONObject c = st.companyOf(u);
        String name = r.need("name"), certNo = r.need("certNo");
        String companyName = type == 2 ? r.need("companyName") : null;
        BackendServer.Part f1 = r.part("uploadFile1"), f2 = r.part("uploadFile2"), lic = r.part("uploadBusiLic");
        if (f1 == null || f2 == null) throw new BackendServer.Fail(400, "请上传身份证正反面");
        if (type == 2 && lic == null) throw new BackendServer.Fail(400, "请上传营业执照");
        Long ctpId = r.l("ctpId");
        String identity = r.s("identity");
        if (ctpId != null && ctpId != 0) {
            JSONObject ctp = Store.get(st.proofs, ctpId.intValue(), "车贷证明");
            if (!"1".equals(ctp.getString("resultCode"))) throw new BackendServer.Fail(409, "证明已提交，不能再添加委托人");
            for (JSONObject p : principalsOf(st, ctpId.intValue()))
                if ("借款人".equals(identity) && "借款人".equals(p.getString("identity"))) throw new BackendServer.Fail(409, "一个证明只能有一位借款人");
        }
        int id = st.next("principal");
        Integer certType = r.i("certType");
        JSONObject p = o("principalId", id, "ctpId", ctpId == null ? 0 : ctpId.intValue(), "uid", u.getInteger("id"), "companyId", c.getInteger("id"),
                "type", type, "typeText", type == 1 ? "个人" : "企业", "companyName", companyName, "name", name,
                "certType", certType == null ? 1 : certType, "certNo", certNo.toUpperCase(), "mobile", r.s("mobile"), "identity", identity,
                "certUri1", st.saveFile("principal", f1), "certUri2", st.saveFile("principal", f2), "busiLicUri", st.saveFile("principal", lic),
                "recStatus", "1", "recStatusText", "待录制", "recordfiles", new JSONArray(), "rncResult", null, "rncResultCode", null, "personDID", null);
        st.principals.put(id, p);
        return p;
    }

    private static void updatePrincipal(JSONObject p, BackendServer.Req r) {
        for (String k : new String[]{"companyName", "name", "certNo", "mobile", "identity"}) if (!empty(r.s(k))) p.put(k, r.s(k));
        if (r.i("certType") != null && r.i("certType") != 0) p.put("certType", r.i("certType"));
        if (r.i("type") != null && r.i("type") != 0) {
            p.put("type", r.i("type"));
            p.put("typeText", r.i("type") == 1 ? "个人" : "企业");
        }
    }

    private static JSONObject principalInfo(JSONObject p) {
        JSONObject out = p.clone();
        out.put("retCode", 0);
        return out;
    }

    static List<JSONObject> principalsOf(Store st, Integer ctpId) {
        return Store.filter(st.principals.values(), p -> ctpId != null && ctpId.equals(p.getInteger("ctpId")));
    }

    private static JSONObject staffUser(Store st, Integer bmid) {
        JSONObject u = st.user(bmid);
        if (u.getIntValue("roleCode") == 1 || u.getIntValue("companyId") == 0) throw new BackendServer.Fail(404, "工作人员不存在");
        return u;
    }

    private static JSONObject staff(Store st, JSONObject u) {
        JSONObject d = st.depts.get(u.getInteger("deptId"));
        return o("bmid", u.getInteger("id"), "name", empty(u.getString("realName")) ? u.getString("name") : u.getString("realName"),
                "userName", u.getString("username"), "isManager", u.getString("isManager"), "mobile", u.getString("mobile"),
                "dept", d == null ? null : d.getString("name"), "deptId", d == null ? null : d.getInteger("id"), "certNo", u.getString("certNo"));
    }

    private static void setManager(JSONObject u, String isManager) {
        u.put("isManager", isManager);
        u.put("roleType", "1".equals(isManager) ? "DEPTADMIN" : "STAFF");
        u.put("roleName", "1".equals(isManager) ? "部门管理员" : "工作人员");
    }

    private static String deptName(Store st, JSONObject u) {
        JSONObject d = st.depts.get(u.getInteger("deptId"));
        if (d == null) throw new BackendServer.Fail(400, "您不属于任何部门");
        return d.getString("name");
    }

    /** 按名称找部门，没有就建。 */
    static JSONObject dept(Store st, Integer companyId, String name) {
        for (JSONObject d : st.depts.values())
            if (companyId.equals(d.getInteger("companyId")) && name.trim().equals(d.getString("name"))) return d;
        int id = st.next("dept");
        JSONObject d = o("id", id, "companyId", companyId, "name", name.trim());
        st.depts.put(id, d);
        return d;
    }

    static String orderno(Store st, String prefix) {
        return prefix + Store.fmt(Store.now(), "yyyyMMdd") + String.format("%05d", st.next("orderno"));
    }

    private static boolean contains(String s, String part) {
        return s != null && s.contains(part.trim());
    }
}
