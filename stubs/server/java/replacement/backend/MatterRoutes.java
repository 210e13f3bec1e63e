// Replacement for the servers the app talks to: templates (models), role candidates and intentions, matters,
// participants, evidence, notarial-certificate applications, evidence downloads, and the telephony routes.
package replacement.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static replacement.backend.Store.empty;
import static replacement.backend.Store.o;

/** 模板与角色候选人、事项与当事人与证据、证据下载、电话与云通讯的路由。 */
class MatterRoutes {
    /** 证据上传时原样保存、详情里原样返回的字段。 */
    private static final String[] ECHO = {"digest", "usersign", "timesign", "timedigest", "fixtime", "evname", "purpose", "duration",
            "efEncCertSN", "efSymmetricKey", "efKeyEnc", "efFlag", "efdigest", "efusersign", "evidencePackageUUID", "obtainWay",
            "evidence_condition", "detailAddress", "status"};

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------- 模板、角色候选人、意愿 ----------

        // 可用模板（企业业务范围内，可按 scode 过滤）
        s.on("clerk/customer/getUsableModelList", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            String scode = r.s("scode");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : modelsOf(st, c)) if (empty(scode) || m.getJSONArray("scodes").contains(scode)) out.add(summary(m, c));
            return Store.list(Store.page(out, r.i("page"), r.i("size")));
        });

        // 模板详情（predefineModel 是 JSON 字符串，合入本企业设置的意愿文本）
        s.on("clerk/customer/getModelInfo", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            JSONObject m = model(st, c, r.i("customerModelId", "modelId"));
            JSONObject out = summary(m, c);
            out.put("predefineModel", predefine(st, m, c).toJSONString());
            return out;
        });

        // 业务员选择角色候选人
        s.on("clerk/customer/getModelRoleCandidateList", r -> candidateList(st, r));
        // 管理员查看角色候选人
        s.on("admin/forensic/getRoleCandidateList", r -> candidateList(st, r));

        // 管理员的模板列表
        s.on("admin/forensic/getCustomModelList", r -> {
            JSONObject c = st.companyOf(st.user(r.i("uid")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : modelsOf(st, c)) out.add(summary(m, c));
            return Store.list(Store.page(out, r.i("page"), r.i("size")));
        });

        // 设置角色意愿文本
        s.on("admin/forensic/setRoleIntention", r -> {
            JSONObject c = st.companyOf(admin(st, r.i("uid")));
            JSONObject m = model(st, c, r.i("customerModelId", "modelId"));
            JSONObject role = modelRole(m, r.need("role"));
            if (role == null) throw new BackendServer.Fail(404, "模板中没有该角色");
            st.intentions.put(c.getInteger("id") + "/" + m.getInteger("customerModelId") + "/" + role.getString("role"), r.need("intentionText"));
            return Store.ok();
        });

        // 添加个人候选人（身份证正反面）；添加企业候选人
        s.on("admin/forensic/addRoleCandidate", r -> {
            JSONObject c = st.companyOf(admin(st, r.i("uid")));
            JSONObject m = model(st, c, r.i("customerModelId", "modelId"));
            JSONObject role = needRole(m, r.need("role"));
            String name = r.need("name"), certNo = r.need("certNo");
            BackendServer.Part f1 = r.part("uploadFile1"), f2 = r.part("uploadFile2");
            if (f1 == null || f2 == null) throw new BackendServer.Fail(400, "请上传身份证正反面");
            addCandidate(st, c, m, role, o("personType", empty(r.s("personType")) ? "1" : r.s("personType"), "name", name,
                    "certNo", certNo.toUpperCase(), "mobile", r.s("phone", "mobile"),
                    "certUri1", st.saveFile("candidate", f1), "certUri2", st.saveFile("candidate", f2)));
            return Store.ok();
        });
        s.on("admin/forensic/addRoleCandidateCompany", r -> {
            JSONObject c = st.companyOf(admin(st, r.i("uid")));
            JSONObject m = model(st, c, r.i("customerModelId", "modelId"));
            JSONObject role = needRole(m, r.need("role"));
            String companyName = r.need("companyName");
            addCandidate(st, c, m, role, o("personType", empty(r.s("personType")) ? "2" : r.s("personType"), "name", companyName,
                    "companyName", companyName));
            return Store.ok();
        });

        // 修改候选人；删除候选人
        s.on("admin/forensic/updateRoleCandidate", r -> {
            JSONObject cand = Store.get(st.candidates, r.i("cid", "id"), "候选人");
            for (String k : new String[]{"name", "personType", "mobile"}) if (!empty(r.s(k))) cand.put(k, r.s(k));
            return Store.ok();
        });
        s.on("admin/forensic/delRoleCandidate", r -> {
            st.candidates.remove(Store.get(st.candidates, r.i("cid", "id"), "候选人").getInteger("id"));
            return Store.ok();
        });

        // ---------- 事项、当事人、证据 ----------

        // 业务员自己的事项；管理员看全企业
        s.on("clerk/customer/getMattersApplyList", r -> matterList(st, r, false));
        s.on("admin/forensic/getForensicInfo", r -> matterList(st, r, true));

        // 新建事项。需要审核的企业（forensicCheck 1）的合同公证事项（CDHTGZ，客户端只在它的合同页送审）从 checkStatus "0" 开始。
        s.on("clerk/customer/createMatters", r -> {
            JSONObject u = st.user(r.i("uid"));
            JSONObject c = st.companyOf(u);
            JSONObject m = model(st, c, r.i("customerModelId", "modelId"));
            int id = st.next("matter");
            long t = Store.now();
            boolean audit = c.getIntValue("forensicCheck") == 1 && "CDHTGZ".equals(m.getString("fmAppId"));
            JSONObject mt = o("id", id, "companyId", c.getInteger("id"), "customerId", c.getInteger("id"), "clerkUserId", u.getInteger("id"),
                    "modelId", m.getInteger("customerModelId"), "modelName", m.getString("modelName"), "appstyle", m.getString("appstyle"),
                    "fmAppId", m.getString("fmAppId"), "createTime", Store.fmt(t, "yyyy-MM-dd HH:mm:ss"), "applyTime", Store.fmt(t, "yyyy-MM-dd HH:mm:ss"),
                    "status", "1", "stage", "0", "checkStatus", audit ? "0" : "4", "checkMessage", null, "remark", null,
                    "orderno", CompanyRoutes.orderno(st, "ZX"), "notary_flg", m.getString("notary_flg"), "notary_sponsor", 0, "notary_dtime", null,
                    "notary_type", m.getString("notary_type"), "notarystore_flg", m.getString("notarystore_flg"), "notarystore_sponsor", 0, "notarystore_dtime", null,
                    "userstore_flg", "0", "userstore_sponsor", 0, "userstore_dtime", null, "frResult", null,
                    "partorRole", new JSONArray(), "proof", null);
            for (String k : new String[]{"name", "type", "no", "address", "occurTime", "amount", "scode", "appType", "identitySource", "callerPhone", "calledPhone"})
                mt.put(k, r.s(k));
            st.matters.put(id, mt);
            JSONArray ps = r.body.getJSONArray("participators");
            if (ps != null) for (Object o : ps) bindRole(st, mt, m, (JSONObject) o);
            return o("success", true, "failure", false, "retCode", 0, "retMsg", "成功", "data", null,
                    "forensicId", id, "orderno", mt.getString("orderno"), "checkStatus", mt.getString("checkStatus"));
        });

        // 事项详情
        s.on("clerk/customer/getMattersInfo", r -> detail(st, matter(st, r.i("id", "forensicId"), r.i("uid"))));

        // 修改事项（给了 partorRole 就替换绑定角色）
        s.on("clerk/customer/modifyMattersInfo", r -> {
            JSONObject mt = matter(st, r.i("id", "forensicId"), r.i("uid"));
            editable(mt);
            for (String k : new String[]{"address", "amount", "name", "no", "occurTime", "type"}) if (r.s(k) != null) mt.put(k, r.s(k));
            JSONArray roles = r.body.getJSONArray("partorRole");
            if (roles != null) {
                mt.put("partorRole", new JSONArray());
                JSONObject m = st.models.get(mt.getInteger("modelId"));
                for (Object o : roles) bindRole(st, mt, m, (JSONObject) o);
            }
            return detail(st, mt);
        });

        // 个人当事人；企业当事人
        s.on("clerk/customer/addMattersPersonalParticipator", r -> addParticipant(st, r, false));
        s.on("clerk/customer/addMattersCompanyParticipator", r -> addParticipant(st, r, true));

        // 修改当事人（带文件）；不带文件
        s.on("clerk/customer/modifyParticipatorInfo", r -> {
            JSONObject p = Store.get(st.parties, r.i("personInfoId", "pid"), "当事人");
            editable(st.matters.get(p.getInteger("forensicId")));
            updateParticipant(p, r);
            String[][] files = {{"uploadFile1", "certUri1"}, {"uploadFile2", "certUri2"}, {"uploadBiometric", "biolInfoUri"}, {"uploadBusiLic", "busiLicUri"}};
            for (String[] f : files) if (r.part(f[0]) != null) p.put(f[1], st.saveFile("party", r.part(f[0])));
            return Store.ok();
        });
        s.on("clerk/customer/modifyParticipatorInfoNoFile", r -> {
            JSONObject p = Store.get(st.parties, r.i("personInfoId", "pid"), "当事人");
            editable(st.matters.get(p.getInteger("forensicId")));
            updateParticipant(p, r);
            return Store.ok();
        });

        // 删除当事人及其证据
        s.on("clerk/customer/deleteParticipator", r -> {
            JSONObject p = Store.get(st.parties, r.i("personId", "personInfoId"), "当事人");
            JSONObject mt = st.matters.get(p.getInteger("forensicId"));
            editable(mt);
            st.evidences.values().removeIf(e -> p.getInteger("personInfoId").equals(e.getInteger("personInfoId")));
            st.parties.remove(p.getInteger("personInfoId"));
            if (Store.filter(st.parties.values(), x -> mt.getInteger("id").equals(x.getInteger("forensicId"))).isEmpty()) mt.put("status", "1");
            return Store.ok();
        });

        // 事项证据（带文件）；事项证据（文件已分片上传，filePath 指向它）
        s.on("clerk/customer/uploadMattersEvidence", r -> {
            BackendServer.Part f = r.part("uploadFile");
            if (f == null) throw new BackendServer.Fail(400, "缺少证据文件");
            JSONObject e = evidence(st, r, null, st.saveFile("evidence", f), f.fileName, f.data.length);
            return o("retCode", 0, "retMsg", "成功", "id", e.get("id"), "filepath", e.get("filepath"), "efFilepath", e.get("efFilepath"));
        });
        s.on("clerk/customer/uploadMattersEvidenceNoFile", r -> {
            JSONObject e = evidence(st, r, null, uploaded(st, r), r.s("fileName"), -1);
            return o("retCode", 0, "retMsg", "成功", "id", e.get("id"), "filepath", e.get("filepath"), "efFilepath", e.get("efFilepath"));
        });

        // 当事人证据（已分片上传）；当事人证据（带文件）
        s.on("clerk/customer/uploadParticipatorEvidenceNoFile", r -> {
            JSONObject p = Store.get(st.parties, r.i("personInfoId", "pid"), "当事人");
            JSONObject e = evidence(st, r, p, uploaded(st, r), r.s("fileName"), -1);
            return o("retCode", 0, "id", e.get("id"), "personInfoId", p.get("personInfoId"), "filepath", e.get("filepath"), "efFilepath", e.get("efFilepath"));
        });
        s.on("clerk/customer/uploadParticipatorEvidence", r -> {
            JSONObject p = Store.get(st.parties, r.i("personInfoId", "pid"), "当事人");
            BackendServer.Part f = r.part("uploadFile");
            if (f == null) throw new BackendServer.Fail(400, "缺少证据文件");
            JSONObject e = evidence(st, r, p, st.saveFile("evidence", f), f.fileName, f.data.length);
            return o("retCode", 0, "id", e.get("id"), "personInfoId", p.get("personInfoId"), "filepath", e.get("filepath"), "efFilepath", e.get("efFilepath"));
        });

        // 证据位置
        s.on("clerk/customer/setMattersLocation", r -> {
            JSONObject e = Store.get(st.evidences, r.i("evidenceId", "id"), "证据");
            e.put("longitude", r.s("longitude") == null ? 0d : Double.parseDouble(r.s("longitude")));
            e.put("latitude", r.s("latitude") == null ? 0d : Double.parseDouble(r.s("latitude")));
            e.put("detailAddress", r.s("detailAddress"));
            return o("retCode", 0, "retMsg", "成功");
        });

        // 删除一条证据
        s.on("clerk/customer/deleteTheEvidence", r -> {
            JSONObject e = Store.get(st.evidences, r.i("evidenceId", "id"), "证据");
            Integer fid = r.i("forensicId");
            if (fid != null && !fid.equals(e.getInteger("forensicId"))) throw new BackendServer.Fail(400, "证据不属于该事项");
            editable(st.matters.get(e.getInteger("forensicId")));
            st.evidences.remove(e.getInteger("id"));
            return Store.ok();
        });

        // 删除整个事项（只能删未提交的）
        s.on("clerk/customer/deleteEvidence", r -> {
            JSONObject mt = Store.get(st.matters, r.i("forensicId", "id"), "事项");
            // 已提交存证、已存证（status "4"）或已申请出证的事项不能删除；客户端不看 retCode，所以用 4xx 告知
            if (!"0".equals(mt.getString("stage")) || mt.get("proof") != null) throw new BackendServer.Fail(409, "事项已提交，不能删除");
            Integer id = mt.getInteger("id");
            st.evidences.values().removeIf(e -> id.equals(e.getInteger("forensicId")));
            st.parties.values().removeIf(p -> id.equals(p.getInteger("forensicId")));
            st.matters.remove(id);
            return o("retCode", "0", "retMsg", "删除成功");
        });

        // 提交业务审核；公证处后台审核由本服务当场完成（通过）。
        s.on("clerk/customer/commitForensicCheck", r -> {
            JSONObject mt = matter(st, r.i("id", "forensicId"), r.i("uid"));
            String cs = mt.getString("checkStatus");
            if (!"0".equals(cs) && !"3".equals(cs)) throw new BackendServer.Fail(409, "该事项无需提交审核");
            if (!"2".equals(mt.getString("status"))) throw new BackendServer.Fail(400, "证据尚未采集完整");
            // 送审（"1"）即由本服务当场审核通过（"2"）
            mt.put("checkStatus", "2");
            mt.put("checkMessage", "审核通过");
            st.message(mt.getInteger("clerkUserId"), "业务审核通过", "事项“" + nz(mt.getString("name")) + "”（" + mt.getString("orderno") + "）已审核通过，可以提交。");
            return o("retCode", 0, "retMsg", "成功", "data", o("checkStatus", mt.getString("checkStatus")));
        });

        // 业务员提交；管理员提交
        s.on("clerk/customer/finishMatters", r -> finish(st, matter(st, r.i("id", "forensicId"), r.i("uid"))));
        s.on("admin/forensic/finishMatters", r -> {
            JSONObject mt = matter(st, r.i("id", "forensicId"), admin(st, r.i("uid")).getInteger("id"));
            return finish(st, mt);
        });

        // 出证申请；公证处受理由本服务当场完成（status "7" 已受理）。
        s.on("clerk/customer/successProof", r -> {
            Integer fid = r.i("forensicId", "id");
            JSONObject mt = matter(st, fid, r.i("proposerId", "uid"));
            // 证据已存证（status "4"，如电话录音）或事项已提交存证（stage "2"）才能申请出证
            if (!"4".equals(mt.getString("status")) && !"2".equals(mt.getString("stage"))) throw new BackendServer.Fail(400, "事项尚未提交存证");
            if (mt.get("proof") != null) throw new BackendServer.Fail(409, "该事项已申请出证");
            JSONObject proof = o("forensicId", fid);
            for (String k : new String[]{"copyCost", "copyNum", "notarialCost", "totalCost", "proposerId"}) proof.put(k, r.l(k) == null ? 0L : r.l(k));
            for (String k : new String[]{"dept", "language", "matter", "purpose", "useState"}) proof.put(k, r.s(k));
            JSONArray evs = r.body.getJSONArray("evidences");
            proof.put("evidences", evs == null ? new JSONArray() : evs);
            mt.put("proof", proof);
            // 待受理（"5"）即由本服务当场受理（"7" 已受理）
            mt.put("stage", "3");
            mt.put("status", "7");
            mt.put("notary_dtime", Store.nowText());
            mt.put("notary_flg", "1");
            st.message(mt.getInteger("clerkUserId"), "出证申请已受理", "事项“" + nz(mt.getString("name")) + "”（" + mt.getString("orderno") + "）的出证申请已受理。");
            return o("retCode", 0, "orderno", mt.getString("orderno"), "notary_dtime", mt.getString("notary_dtime"), "notary_type", mt.getString("notary_type"));
        });

        // 当事人人脸实名（替身：有人像即通过）
        s.on("clerk/customer/participatorRna", r -> {
            JSONObject p = Store.get(st.parties, r.i("pid", "personInfoId"), "当事人");
            Integer fid = r.i("forensicId");
            if (fid != null && !fid.equals(p.getInteger("forensicId"))) throw new BackendServer.Fail(400, "当事人不属于该事项");
            BackendServer.Part face = r.part("biometricFile");
            if (face == null || empty(p.getString("certNo"))) {
                p.put("rncResult", "5");
                p.put("rncResultCode", "5");
                return o("personDID", null, "rncResult", "5", "rncResultCode", "5");
            }
            p.put("biolInfoUri", st.saveFile("party", face));
            p.put("personDID", "P" + Store.sha256(p.getString("certNo")).substring(0, 18).toUpperCase());
            p.put("rncResult", "1");
            p.put("rncResultCode", "2");
            p.put("rncChannel", "FACE");
            p.put("rncTime", Store.nowText());
            return o("personDID", p.getString("personDID"), "rncResult", "1", "rncResultCode", "2");
        });

        // 意愿语音核对（替身：录音在、核对文本非空即通过；不通过则删掉这条录音）
        s.on("clerk/customer/participatorVoiceRecognize", r -> {
            JSONObject e = st.evidences.get(r.i("evidenceId", "id"));
            JSONObject p = st.parties.get(r.i("personInfoId"));
            String text = r.s("verifyText");
            boolean ok = e != null && p != null && p.getInteger("personInfoId").equals(e.getInteger("personInfoId")) && !empty(text)
                    && st.file(e.getString("efFilepath") != null ? e.getString("efFilepath") : e.getString("filepath")).isFile();
            if (!ok) {
                if (e != null) st.evidences.remove(e.getInteger("id"));
                if (p != null) p.put("intentionState", "0");
                JSONObject mt = p == null ? null : st.matters.get(p.getInteger("forensicId"));
                if (mt != null) {
                    mt.put("status", "1");
                    mt.put("stage", "0");
                }
                return o("retCode", 1, "matchdegree", "0", "threshold", "0.8", "voiceText", "");
            }
            p.put("intentionState", "3");
            e.put("voiceText", text);
            return o("retCode", 0, "matchdegree", "1.0", "threshold", "0.8", "voiceText", text);
        });

        // 实名认证事项的核验结果
        s.on("clerk/customer/getPartiesRNCInfo", r -> {
            JSONObject mt = Store.get(st.matters, r.i("forensicId", "id"), "事项");
            List<JSONObject> ps = participantsOf(st, mt.getInteger("id"));
            JSONObject out = o("retCode", "0", "frResult", frResult(mt, ps), "no", mt.getString("no"), "retTime", Store.nowText());
            if (!ps.isEmpty()) {
                JSONObject p = ps.get(0);
                for (String k : new String[]{"name", "gender", "nationality", "birthday", "certAddress", "certNo", "issuingAuthority", "validity",
                        "biolInfoUri", "certUri1", "certUri2", "personDID", "rncChannel", "rncResult", "rncTime"}) out.put(k, p.get(k));
                out.put("certType", p.getIntValue("certType"));
                out.put("rncType", 1);
                out.put("threshold", "0.8");
            }
            return out;
        });

        // 远程视频询问的询问人（种子里的公证员名单）
        s.on("inquiryTask/user/getInquiryPersonList", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (Object o : st.seed.getJSONArray("inquiryPersons")) all.add((JSONObject) o);
            return Store.list(Store.page(all, r.i("page"), r.i("size")));
        });

        // ---------- 证据下载 ----------
        s.on("clerk/customer/downloadMattersEvidence", r -> download(st, r, false));
        s.on("clerk/customer/downloadParticipatorEvidence", r -> download(st, r, true));
        s.on("clerk/customer/download", r -> download(st, r, null));

        // ---------- 电话 / 云通讯 ----------

        // 云通讯子账号：企业业务范围里有移动录音 (YDLY) 模板，即为开通了云通讯，每个用户第一次来取时分一个子账号并保存；
        // 没有该模板的企业回 retCode 1
        s.on("clerk/customer/getTietongSubAccountInfo", r -> {
            JSONObject u = st.user(r.i("uid", "userId", "userID"));
            boolean open = false;
            for (JSONObject m : modelsOf(st, st.companyOf(u))) open |= "YDLY".equals(m.getString("fmAppId"));
            if (!open) return o("retCode", 1, "retMsg", "未开通云通讯语音服务", "data", null);
            JSONObject v = u.getJSONObject("voip");
            if (v == null) {
                v = o("appId", "ytx-app-" + u.getInteger("id"), "appToken", java.util.UUID.randomUUID().toString().replace("-", ""),
                        "voipAccount", String.format("8000%08d", u.getInteger("id")), "voipPwd", Integer.toHexString(new java.util.Random().nextInt()));
                u.put("voip", v);
            }
            return o("retCode", 0, "retMsg", "成功", "data", v);
        });

        // 登记一次云通讯通话：建事项和一条通话录音证据（录音要从云通讯取，这里存一个说明文件占位）
        s.on("forensic/call/items", r -> {
            JSONObject u = st.user(r.i("userId", "uid"));
            JSONObject c = st.companyOf(u);
            String callSid = r.need("callSid");
            JSONObject m = model(st, c, r.i("modelId", "customerModelId"));
            int id = st.next("matter");
            String now = Store.nowText();
            JSONObject mt = o("id", id, "companyId", c.getInteger("id"), "customerId", c.getInteger("id"), "clerkUserId", u.getInteger("id"),
                    "modelId", m.getInteger("customerModelId"), "modelName", m.getString("modelName"), "appstyle", m.getString("appstyle"),
                    "fmAppId", m.getString("fmAppId"), "type", "YDLY", "name", r.s("busDesc"), "address", r.s("calledPhone"), "no", callSid,
                    "callerPhone", r.s("callerPhone"), "calledPhone", r.s("calledPhone"), "scode", r.s("scode"), "callSid", callSid,
                    "createTime", now, "applyTime", now, "status", "1", "stage", "0", "checkStatus", "4",
                    "orderno", CompanyRoutes.orderno(st, "ZX"), "notary_type", m.getString("notary_type"), "partorRole", new JSONArray());
            st.matters.put(id, mt);
            String path = st.saveFile("call", callSid + ".txt", ("通话 " + callSid + " 的录音由云通讯回传").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            int eid = st.next("evidence");
            st.evidences.put(eid, o("id", eid, "forensicId", id, "personInfoId", null, "type", "YDLY", "mattersType", "YDLY",
                    "name", r.s("evName"), "evname", r.s("evName"), "purpose", r.s("preservation"), "filepath", path, "efFlag", "1",
                    "createTime", now, "crttime", now, "fixtime", now, "clerkUserId", u.getInteger("id"), "filesize", st.file(path).length()));
            st.calls.put(id, o("callSid", callSid, "forensicId", id, "recordingPath", path));
            return Store.ok().fluentPut("forensicId", id);
        });

        // 通话录音文件
        s.on("forensic/call/forensic/info", r -> {
            JSONObject call = st.calls.get(r.i("forensicId", "id"));
            if (call == null) throw new BackendServer.Fail(404, "没有该事项的通话记录");
            return o("retCode", 0, "retMsg", "成功", "filePath", call.getString("recordingPath"));
        });
    }

    // ---------- 模板 ----------

    static List<JSONObject> modelsOf(Store st, JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        List<String> scopes = new ArrayList<>();
        for (Object o : c.getJSONArray("scopes")) scopes.add(((JSONObject) o).getString("scode"));
        for (JSONObject m : st.models.values())
            for (Object sc : m.getJSONArray("scodes")) if (scopes.contains(sc)) {
                out.add(m);
                break;
            }
        return out;
    }

    private static JSONObject model(Store st, JSONObject c, Integer id) {
        JSONObject m = Store.get(st.models, id, "模板");
        if (!modelsOf(st, c).contains(m)) throw new BackendServer.Fail(403, "该模板不在本企业业务范围内");
        return m;
    }

    private static JSONObject summary(JSONObject m, JSONObject c) {
        JSONObject out = o();
        for (String k : m.keySet()) if (!"predefineModel".equals(k)) out.put(k, m.get(k));
        out.put("customerId", c.getInteger("id"));
        out.put("customerName", c.getString("companyName"));
        return out;
    }

    private static JSONObject predefine(Store st, JSONObject m, JSONObject c) {
        JSONObject p = JSON.parseObject(m.getJSONObject("predefineModel").toJSONString());
        for (Object o : p.getJSONArray("roles")) {
            JSONObject role = (JSONObject) o;
            role.put("customerModelId", m.getInteger("customerModelId"));
            role.put("customerId", c.getInteger("id"));
            String text = st.intentions.get(c.getInteger("id") + "/" + m.getInteger("customerModelId") + "/" + role.getString("role"));
            if (text != null) role.put("intentionText", text);
        }
        return p;
    }

    /** 模板角色：按角色代码或角色名称找。 */
    private static JSONObject modelRole(JSONObject m, String roleOrName) {
        if (m == null || roleOrName == null) return null;
        for (Object o : m.getJSONObject("predefineModel").getJSONArray("roles")) {
            JSONObject r = (JSONObject) o;
            if (roleOrName.equals(r.getString("role")) || roleOrName.equals(r.getString("name"))) return r;
        }
        return null;
    }

    private static JSONObject needRole(JSONObject m, String role) {
        JSONObject r = modelRole(m, role);
        if (r == null) throw new BackendServer.Fail(404, "模板中没有该角色");
        return r;
    }

    private static void addCandidate(Store st, JSONObject c, JSONObject m, JSONObject role, JSONObject fields) {
        int id = st.next("candidate");
        // 候选人的 role 是模板角色的名称：客户端按名称请求候选人，并以名称核对必选角色是否都已选（CreateBusinessActivity.rolestr）
        JSONObject cand = o("id", id, "cid", id, "customerId", c.getInteger("id"), "customerModelId", m.getInteger("customerModelId"),
                "role", role.getString("name"), "roleCode", role.getString("role"), "roleName", role.getString("name"), "companyName", null);
        cand.putAll(fields);
        st.candidates.put(id, cand);
    }

    private static Object candidateList(Store st, BackendServer.Req r) {
        JSONObject c = st.companyOf(st.user(r.i("uid")));
        JSONObject m = model(st, c, r.i("customerModelId", "modelId"));
        String roleArg = r.s("role", "roleName");
        JSONObject role = empty(roleArg) ? null : modelRole(m, roleArg);
        List<JSONObject> all = Store.filter(st.candidates.values(), x -> c.getInteger("id").equals(x.getInteger("customerId"))
                && m.getInteger("customerModelId").equals(x.getInteger("customerModelId"))
                && (empty(roleArg) || (role != null && role.getString("role").equals(x.getString("roleCode")))));
        return Store.list(Store.page(all, r.i("page"), r.i("size")));
    }

    // ---------- 事项 ----------

    private static JSONObject admin(Store st, Integer uid) {
        JSONObject u = st.user(uid);
        if (u.getIntValue("roleCode") != 1) throw new BackendServer.Fail(403, "仅企业管理员可以操作");
        return u;
    }

    /** 事项，并核对调用者属于同一企业。 */
    private static JSONObject matter(Store st, Integer id, Integer uid) {
        JSONObject mt = Store.get(st.matters, id, "事项");
        if (uid != null) {
            JSONObject u = st.user(uid);
            if (!mt.getInteger("companyId").equals(u.getInteger("companyId"))) throw new BackendServer.Fail(403, "无权访问该事项");
        }
        return mt;
    }

    private static void editable(JSONObject mt) {
        if (mt != null && !"0".equals(mt.getString("stage"))) throw new BackendServer.Fail(409, "事项已提交，不能修改");
    }

    /** 绑定角色 {role, partorId, partorName}；partorId 是候选人 id 时把候选人复制成当事人。 */
    private static void bindRole(Store st, JSONObject mt, JSONObject m, JSONObject in) {
        JSONObject bound = o("role", in.getString("role"), "partorId", in.getString("partorId"), "partorName", in.getString("partorName"));
        mt.getJSONArray("partorRole").add(bound);
        Integer cid = null;
        try {
            cid = Integer.valueOf(in.getString("partorId"));
        } catch (Exception ignored) {
        }
        JSONObject cand = cid == null ? null : st.candidates.get(cid);
        if (cand == null) return;
        JSONObject role = modelRole(m, in.getString("role"));
        int id = st.next("party");
        boolean company = !empty(cand.getString("companyName"));
        JSONObject p = participant(st, id, mt.getInteger("id"), in.getString("role"), role);
        p.putAll(o("personType", cand.getString("personType"), "orgType", company ? "2" : "1", "name", cand.getString("name"),
                "companyName", cand.getString("companyName"), "certNo", cand.getString("certNo"), "mobile", cand.getString("mobile"),
                "certUri1", cand.getString("certUri1"), "certUri2", cand.getString("certUri2"), "candidateId", cid));
        st.parties.put(id, p);
        bound.put("name", p.getString("name"));
        bound.put("companyName", p.getString("companyName"));
        bound.put("certNo", p.getString("certNo"));
        bound.put("personType", p.getString("personType"));
        bound.put("id", cid);
        bound.put("customerModelId", m == null ? null : m.getInteger("customerModelId"));
    }

    private static JSONObject participant(Store st, int id, Integer forensicId, String roleCode, JSONObject role) {
        return o("personInfoId", id, "forensicId", forensicId, "role", roleCode,
                "certType", 1, "intentionState", "0", "intentionText", role == null ? null : role.getString("intentionText"),
                "intentionUri", null, "realNameCertId", id, "rncChannel", null, "rncResult", null, "rncResultCode", null,
                "createtime", Store.nowText() + "." + id);
    }

    private static Object addParticipant(Store st, BackendServer.Req r, boolean company) throws Exception {
        JSONObject u = st.user(r.i("uid"));
        JSONObject mt = matter(st, r.i("forensicId"), u.getInteger("id"));
        editable(mt);
        String roleCode = r.need("role");
        String name = r.need("name"), certNo = r.need("certNo");
        String companyName = company ? r.need("companyName") : null;
        BackendServer.Part f1 = r.part("uploadFile1"), f2 = r.part("uploadFile2"), lic = r.part("uploadBusiLic"), bio = r.part("uploadBiometric");
        if (f1 == null) throw new BackendServer.Fail(400, "请上传身份证人像面");
        if (company && lic == null) throw new BackendServer.Fail(400, "请上传营业执照");
        JSONObject role = modelRole(st.models.get(mt.getInteger("modelId")), roleCode);
        int id = st.next("party");
        JSONObject p = participant(st, id, mt.getInteger("id"), roleCode, role);
        p.putAll(o("orgType", company ? "2" : "1", "personType", company ? "2" : "1", "name", name, "companyName", companyName, "certNo", certNo.toUpperCase(),
                "certType", r.i("certType") == null || r.i("certType") == 0 ? 1 : r.i("certType"),
                "certUri1", st.saveFile("party", f1), "certUri2", st.saveFile("party", f2), "busiLicUri", st.saveFile("party", lic),
                "biolInfoUri", st.saveFile("party", bio)));
        for (String k : new String[]{"mobile", "gender", "birthday", "certAddress", "nationality", "validity", "issuingAuthority", "identitySource"})
            p.put(k, r.s(k));
        if (!empty(r.s("personType"))) p.put("personType", r.s("personType"));
        st.parties.put(id, p);
        JSONObject out = o();
        for (String k : new String[]{"personInfoId", "forensicId", "role", "personType", "name", "certNo", "certType", "intentionState",
                "intentionText", "realNameCertId", "rncChannel", "rncResult", "rncResultCode", "companyName", "createtime"}) out.put(k, p.get(k));
        return out;
    }

    private static void updateParticipant(JSONObject p, BackendServer.Req r) {
        for (String k : new String[]{"companyName", "role", "certNo", "mobile", "name", "gender", "birthday", "certAddress", "personType"})
            if (r.s(k) != null) p.put(k, r.s(k));
        if (r.i("certType") != null && r.i("certType") != 0) p.put("certType", r.i("certType"));
        if (!empty(r.s("type"))) p.put("orgType", r.s("type"));
    }

    private static List<JSONObject> participantsOf(Store st, Integer fid) {
        return Store.filter(st.parties.values(), p -> fid.equals(p.getInteger("forensicId")));
    }

    /** 分片上传后的文件路径，须已存在。 */
    private static String uploaded(Store st, BackendServer.Req r) {
        String path = r.need("filePath");
        if (!st.file(path).isFile()) throw new BackendServer.Fail(404, "文件不存在，请重新上传");
        return path;
    }

    /** 建一条证据（p 为 null 是事项证据），上传的字段原样保存。 */
    private static JSONObject evidence(Store st, BackendServer.Req r, JSONObject p, String path, String fileName, long size) {
        Integer fid = r.i("forensicId");
        JSONObject mt = matter(st, p != null ? p.getInteger("forensicId") : fid, r.i("uid"));
        if (p != null && fid != null && !fid.equals(p.getInteger("forensicId"))) throw new BackendServer.Fail(400, "当事人不属于该事项");
        editable(mt);
        String type = r.need("type");
        int id = st.next("evidence");
        boolean enc = "2".equals(r.s("efFlag"));
        Long filesize = r.l("filesize");
        JSONObject e = o("id", id, "forensicId", mt.getInteger("id"), "personInfoId", p == null ? null : p.getInteger("personInfoId"),
                "type", type, p == null ? "mattersType" : "partorType", type, "name", r.s("evname"), "fileName", fileName,
                "filepath", enc ? null : path, "efFilepath", enc ? path : null,
                "filesize", filesize != null ? filesize : size >= 0 ? size : st.file(path).length(),
                "createTime", r.s("createTime"), "crttime", r.s("createTime"), "clerkUserId", r.l("uid"),
                "longitude", r.s("longitude") == null ? 0d : Double.parseDouble(r.s("longitude")),
                "latitude", r.s("latitude") == null ? 0d : Double.parseDouble(r.s("latitude")));
        for (String k : ECHO) e.put(k, r.s(k));
        st.evidences.put(id, e);
        if (!empty(r.s("status"))) mt.put("status", r.s("status"));
        mt.put("stage", "0");
        if (p != null && "ZGYY".equals(type)) {
            p.put("intentionState", "1");
            p.put("intentionUri", path);
        }
        return e;
    }

    private static String frResult(JSONObject mt, List<JSONObject> ps) {
        if (mt.getString("frResult") != null) return mt.getString("frResult");
        if (ps.isEmpty()) return "3";
        for (JSONObject p : ps) if (!"2".equals(p.getString("rncResultCode")) && !"4".equals(p.getString("rncResultCode"))) return "3";
        return "2";
    }

    private static Object finish(Store st, JSONObject mt) {
        String cs = mt.getString("checkStatus");
        if ("0".equals(cs) || "1".equals(cs) || "3".equals(cs)) throw new BackendServer.Fail(409, "事项尚未通过业务审核");
        if (!"0".equals(mt.getString("stage"))) throw new BackendServer.Fail(409, "事项已提交");
        // 只有合同页（CDHTGZ）上传时报 status "2"（采集完整）；事项页（ParticularsActivity）总报 "1"
        if ("CDHTGZ".equals(mt.getString("fmAppId")) && !"2".equals(mt.getString("status"))) throw new BackendServer.Fail(400, "证据尚未采集完整");
        JSONObject m = st.models.get(mt.getInteger("modelId"));
        String now = Store.nowText();
        mt.put("userstore_flg", "1");
        mt.put("userstore_dtime", now);
        mt.put("userstore_sponsor", mt.getInteger("clerkUserId"));
        // 事项的 notarystore_flg 取自模板（客户端按它决定提交后的状态）
        if ("1".equals(mt.getString("notarystore_flg"))) {
            mt.put("status", "4");
            mt.put("stage", "2");
            mt.put("notarystore_flg", "1");
            mt.put("notarystore_dtime", now);
            mt.put("notarystore_sponsor", m.getIntValue("notarystore_sponsor"));
        } else {
            mt.put("status", "5");
            mt.put("stage", "3");
            mt.put("notary_flg", "4");
            mt.put("notary_dtime", now);
            mt.put("notary_type", m == null || m.getString("notary_type") == null ? "1" : m.getString("notary_type"));
            mt.put("notary_sponsor", m == null ? 0 : m.getIntValue("notary_sponsor"));
        }
        if ("SMRZ".equals(mt.getString("appstyle"))) mt.put("frResult", frResult(mt, participantsOf(st, mt.getInteger("id"))));
        st.message(mt.getInteger("clerkUserId"), "事项已提交", "事项“" + nz(mt.getString("name")) + "”（" + mt.getString("orderno") + "）已提交存证。");
        return o("retCode", 0, "orderno", mt.getString("orderno"), "notary_dtime", mt.getString("notary_dtime"), "notary_type", mt.getString("notary_type"),
                "status", mt.getString("status"), "stage", mt.getString("stage"));
    }

    private static Object matterList(Store st, BackendServer.Req r, boolean admin) {
        JSONObject u = admin ? admin(st, r.i("uid")) : st.user(r.i("uid"));
        Integer cid = st.companyOf(u).getInteger("id");
        String status = r.s("status"), stage = r.s("stage"), scode = r.s("scode");
        Long modelId = r.l("modelId");
        List<String> statuses = empty(status) ? null : Arrays.asList(status.split(","));
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject mt : st.matters.values()) {
            if (!cid.equals(mt.getInteger("companyId"))) continue;
            if (!admin && !u.getInteger("id").equals(mt.getInteger("clerkUserId"))) continue;
            if (statuses != null && !statuses.contains(mt.getString("status"))) continue;
            if (!empty(stage) && !stage.equals(mt.getString("stage"))) continue;
            if (modelId != null && modelId != 0 && modelId.intValue() != mt.getIntValue("modelId")) continue;
            if (!empty(scode) && mt.getString("scode") != null && !scode.equals(mt.getString("scode"))) continue;
            all.add(listItem(st, mt));
        }
        Collections.reverse(all);
        return Store.list(Store.page(all, r.i("page"), r.i("size")));
    }

    private static JSONObject listItem(Store st, JSONObject mt) {
        JSONObject out = o();
        for (String k : new String[]{"id", "name", "status", "no", "address", "amount", "occurTime", "modelId", "modelName", "createTime", "orderno",
                "clerkUserId", "applyTime", "notary_flg", "notary_sponsor", "notary_dtime", "notary_type", "notarystore_flg", "notarystore_sponsor",
                "notarystore_dtime", "userstore_flg", "userstore_sponsor", "userstore_dtime", "checkStatus", "stage", "appstyle", "frResult", "type"})
            out.put(k, mt.get(k));
        JSONObject clerk = st.users.get(mt.getInteger("clerkUserId"));
        out.put("clerkUserName", clerk == null ? null : empty(clerk.getString("realName")) ? clerk.getString("name") : clerk.getString("realName"));
        out.put("role", mt.getJSONArray("partorRole"));
        List<JSONObject> evs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JSONObject e : st.evidences.values())
            if (mt.getInteger("id").equals(e.getInteger("forensicId")) && e.get("personInfoId") == null)
                evs.add(o("evidenceId", e.get("id"), "fixtime", e.get("fixtime")));
        for (JSONObject p : participantsOf(st, mt.getInteger("id")))
            names.add(empty(p.getString("companyName")) ? p.getString("name") : p.getString("companyName"));
        out.put("evidences", evs);
        out.put("participator", String.join(",", names));
        return out;
    }

    private static JSONObject detail(Store st, JSONObject mt) {
        JSONObject out = o();
        for (String k : new String[]{"id", "no", "name", "type", "address", "amount", "occurTime", "status", "stage", "checkStatus", "checkMessage",
                "remark", "createTime", "customerId", "clerkUserId", "orderno", "notary_type", "notary_flg", "notary_dtime", "notary_sponsor",
                "notarystore_flg", "notarystore_dtime", "notarystore_sponsor", "userstore_flg", "userstore_dtime", "userstore_sponsor",
                "modelId", "modelName", "appstyle", "frResult"})
            out.put(k, mt.get(k));
        out.put("proof", mt.get("proof"));
        out.put("partorRole", mt.getJSONArray("partorRole"));
        List<JSONObject> matterEv = new ArrayList<>();
        for (JSONObject e : st.evidences.values())
            if (mt.getInteger("id").equals(e.getInteger("forensicId")) && e.get("personInfoId") == null) matterEv.add(e);
        out.put("mattersEvidence", matterEv);
        List<JSONObject> roles = new ArrayList<>();
        for (JSONObject p : participantsOf(st, mt.getInteger("id"))) {
            JSONObject v = p.clone();
            List<JSONObject> evs = new ArrayList<>();
            for (JSONObject e : st.evidences.values()) if (p.getInteger("personInfoId").equals(e.getInteger("personInfoId"))) evs.add(e);
            v.put("roleEvidences", evs);
            roles.add(v);
        }
        out.put("roleListViews", roles);
        return out;
    }

    private static Object download(Store st, BackendServer.Req r, Boolean participant) {
        JSONObject e = Store.get(st.evidences, r.i("id", "evidenceId"), "证据");
        if (participant != null && participant != (e.get("personInfoId") != null)) throw new BackendServer.Fail(404, "证据不存在");
        String path = e.getString("efFilepath") != null ? e.getString("efFilepath") : e.getString("filepath");
        return CommonRoutes.blob(st.file(path), path);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
