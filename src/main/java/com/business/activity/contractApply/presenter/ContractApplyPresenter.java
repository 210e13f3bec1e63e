/*
 * Handles evidence capture and display for one contract matter. Captured files are SM3-hashed and
 * signed, optionally encrypted, and attached to an in-memory MattersInfoResponse, which is then
 * stored as JSON in the CreateMatterDB row chosen by the userId and createtime passed to dataBind.
 * Server data is merged into that cached copy by upLocalData or written as a new row by
 * newLocalData, and upload results are patched back in by matching createTime. Deleting an
 * uploaded item goes through DeleteTheEvidencePresenter and returns via deleteTheEvidenceSuccesee,
 * which reads the arguments delEvidence stored on fields. The other methods derive display text,
 * status codes and flags and pass them to the view.
 */
package com.business.activity.contractApply.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.activity.contractApply.contract.ContractApplyContract;
import com.business.activity.contractApply.contract.DeleteTheEvidenceContract;
import com.business.base.Contacts;
import com.business.base.EvidenceCommonBean;
import com.business.base.SeverConfig;
import com.business.base.adapter.BlendEvidenceAdapter;
import com.business.base.adapter.PersonAdapter;
import com.business.base.baseModule.Alias;
import com.business.base.baseModule.Evidence;
import com.lordevik.base.requestBean.CreateMatterDB;
import com.business.base.request.DeleteTheEvidenceRequest;
import com.business.base.request.SecFileMessageBean;
import com.business.base.response.BaseResponse;
import com.business.base.response.MattersEvidence;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.RoleEvidence;
import com.business.base.response.RoleInfo;
import com.business.base.response.UploadMattersEvidenceResponse;
import com.business.base.response.UploadParticipatorEvidenceResponse;
import com.business.inter_face.CallBackLocationInteraction;
import com.business.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.business.utils.LocaltionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Acts as the screen's presenter, as the view that receives results from
 * DeleteTheEvidencePresenter, and as the receiver of location fixes from LocaltionUtils.
 */
public class ContractApplyPresenter implements
        ContractApplyContract.Presenter,
        DeleteTheEvidenceContract.View,
        CallBackLocationInteraction {

    /**
     * Set to null by detachView; the asynchronous paths (delete callbacks, location fix,
     * delLocalEvidence) check it before use, so keep those checks when adding code that can run
     * after detach.
     */
    private ContractApplyContract.View view;

    /**
     * Formats corrected fix times as yyyy-MM-dd HH:mm:ss for evidence beans.
     */
    private SimpleDateFormat sf;
    private DbManager db;
    private Context context;
    /**
     * Together with uid, this is the key of every CreateMatterDB update in this class; both are
     * set by dataBind, so dataBind must run before any save.
     */
    private String createtime;
    private PersonAdapter personAdapter;
    private BlendEvidenceAdapter adapter;
    private String uid;
    private DeleteTheEvidencePresenter deleteTheEvidencePresenter;
    /**
     * response, roleInfo, evidence and roleEvidence hold the arguments of the pending delete,
     * because the server result arrives later in deleteTheEvidenceSuccesee with no arguments of
     * its own; a second delEvidence call before that result overwrites them.
     */
    private MattersInfoResponse response;
    private RoleInfo roleInfo;
    private MattersEvidence evidence;
    private RoleEvidence roleEvidence;
    /**
     * When true, showBusinessInfo leaves out the operator line.
     */
    private boolean isAdmin;
    private LocaltionUtils localtionUtils;
    private SVProgressHUD mSVProgressHUD;

    /**
     * Takes the shared DbManager from Contacts, creates the delete presenter with this object as
     * its view, and registers this presenter for location callbacks through a static setter.
     */
    public ContractApplyPresenter(ContractApplyContract.View view, Context context) {
        this.view = view;
        this.context = context;
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        db = Contacts.dbManager;
        deleteTheEvidencePresenter = new DeleteTheEvidencePresenter(this);
        LocaltionUtils.setCallBackLocationInteraction(this);
    }


    @Override
    public void attachView(@NonNull ContractApplyContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * The adapter must be a BlendEvidenceAdapter or the cast throws; the long uid is kept as a
     * string because the DB queries compare userId as text.
     */
    public void dataBind(long uid, String createTime, RecyclerView.Adapter adapter, boolean isAdmin) {
        this.uid = String.valueOf(uid);
        this.createtime = createTime;
        this.adapter = (BlendEvidenceAdapter) adapter;
        this.isAdmin = isAdmin;
    }

    public void refreshEvidenceListener() {
        view.refreshEvidenceListener();
    }

    public void refreshPersonListener() {
        view.refreshPersonListener();
    }

    /**
     * Must be called before refreshPersonEvidence, which uses personAdapter without a null check.
     */
    public void bindPerson(RecyclerView.Adapter adapter) {
        personAdapter = (PersonAdapter) adapter;
    }

    /**
     * 证据固化
     */
    public void evidenceTimeStemp(Context context, EvidenceCommonBean evidenceCommonBean, EvidenceCommonBean evidenceCommonBean1, MattersInfoResponse response, RoleInfo roleInfo) {
        Contacts.clientForAndroid.filterCert("", "", "", 0, 0);
        // The main bean is hashed with SM3 over the file at its path, the digest is signed, and
        // its fix time is the device clock shifted by SeverConfig.TimeDeviation; the bean's
        // existing time signature is kept as it is.
        view.refreshSVP("证据固化中...");
        //计算文件的 sm3 摘要
        String digest = Contacts.clientForAndroid.sm3hash(evidenceCommonBean.getFilePath());
        //sm3签名数据
        String usersign = Contacts.clientForAndroid.signMessage(digest, "1", "SM3", 1);
        //获取时间--已校正的
        String fixtime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
        //时间签名数据
        String timesign = evidenceCommonBean.getTimesign();

        // These values are written back onto the bean so that saveToLocal can copy them into the
        // stored evidence record.
        evidenceCommonBean.setUsersign(usersign);
        evidenceCommonBean.setFixtime(fixtime);
        evidenceCommonBean.setTimesign(timesign);
        evidenceCommonBean.setDigest(digest);

        // The optional second bean gets the same treatment, including its own fix time, so its
        // time may differ slightly from the first one's.
        if (evidenceCommonBean1 != null) {
            String digest2 = Contacts.clientForAndroid.sm3hash(evidenceCommonBean1.getFilePath());
            String usersign2 = Contacts.clientForAndroid.signMessage(digest2, "1", "SM3", 1);
            String timesign2 = evidenceCommonBean1.getTimesign();
            String result1 = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);

            evidenceCommonBean1.setUsersign(usersign2);
            evidenceCommonBean1.setFixtime(result1);
            evidenceCommonBean1.setTimesign(timesign2);
            evidenceCommonBean1.setDigest(digest2);
        }

        //加密或解密==》加密
        if (Contacts.isEncrydecryp) {
            // With encryption on, saving is left to evidenceEnc after the files are encrypted.
            evidenceEnc(context, evidenceCommonBean, evidenceCommonBean1, response, roleInfo);
        } else {
            // When two files are saved together, both calls pass isShow false so no follow-up
            // dialog opens; a single file passes true and the dialog is shown for it.
            if (evidenceCommonBean1 != null) {
                saveToLocal(context, evidenceCommonBean, response, roleInfo, false);
                saveToLocal(context, evidenceCommonBean1, response, roleInfo, false);
            } else {
                saveToLocal(context, evidenceCommonBean, response, roleInfo, true);
            }
        }
    }

    /**
     * 证据加密
     */
    public void evidenceEnc(Context context, EvidenceCommonBean evidenceCommonBean, EvidenceCommonBean evidenceCommonBean1, MattersInfoResponse response, RoleInfo roleInfo) {
        // Encrypts each file into SeverConfig.Enc_FILE under its original name and attaches the
        // result to the bean; saveToLocal checks that attachment to decide whether to fill the
        // encrypted-file fields.
        view.refreshSVP("加密中...");
        //加密file 根据filepath
        SecFileMessageBean secFileMessageBean = setEncrypt(context, evidenceCommonBean.getFilePath());
        evidenceCommonBean.setSecFileMessageBean(secFileMessageBean);

        if (evidenceCommonBean1 != null) {
            SecFileMessageBean secFileMessageBean1 = setEncrypt(context, evidenceCommonBean1.getFilePath());
            evidenceCommonBean1.setSecFileMessageBean(secFileMessageBean1);
            saveToLocal(context, evidenceCommonBean, response, roleInfo, false);
            saveToLocal(context, evidenceCommonBean1, response, roleInfo, false);
        } else {
            saveToLocal(context, evidenceCommonBean, response, roleInfo, true);
        }

    }

    //用服务端数据更新本地数据
    public void upLocalData(MattersInfoResponse nresponse, MattersInfoResponse olresponse) {
        // Merges server data into the cached copy; server business evidence is merged only when
        // the cached list is non-empty.
        if (olresponse.getMattersEvidence() != null && olresponse.getMattersEvidence().size() > 0) {
            //查找变化的证据列表
            for (int i = 0; i < nresponse.getMattersEvidence().size(); i++) {
                // Matches by id; for example, a server item with id 42 already in the cache only
                // refreshes the cached item's createTime from its crttime, while an unknown id is
                // appended.
                boolean ishasbusiness = false;
                for (int j = 0; j < olresponse.getMattersEvidence().size(); j++) {
                    if (olresponse.getMattersEvidence().get(j).getId() == nresponse.getMattersEvidence().get(i).getId()) {
                        olresponse.getMattersEvidence().get(j).setCreateTime(nresponse.getMattersEvidence().get(i).getCrttime());
                        ishasbusiness = true;
                    }
                }
                // New items get createTime copied from crttime, because later lookups
                // (setMatterEvidenceId, delLocalEvidence) match evidence by createTime.
                if (!ishasbusiness) {
                    MattersEvidence m = nresponse.getMattersEvidence().get(i);
                    m.setCreateTime(m.getCrttime());
                    olresponse.getMattersEvidence().add(m);
                }
            }
        }

        // Participant merging runs only when the cached role list is non-empty, and matches roles
        // by personInfoId.
        if (olresponse.getRoleListViews() != null && olresponse.getRoleListViews().size() > 0) {
            //添加本地没有的参与人
            List<RoleInfo> addroles = new ArrayList<>();
            // Missing roles are collected first and added after the scan, so the list being
            // searched does not grow during the loop.
            for (int i = 0; i < nresponse.getRoleListViews().size(); i++) {
                boolean isperson = false;
                for (int j = 0; j < olresponse.getRoleListViews().size(); j++) {
                    if (nresponse.getRoleListViews().get(i).getPersonInfoId() == olresponse.getRoleListViews().get(j).getPersonInfoId()) {
                        isperson = true;
                    }
                }
                if (!isperson) {
                    addroles.add(nresponse.getRoleListViews().get(i));
                }
            }
            olresponse.getRoleListViews().addAll(addroles);

            //更新人的证据（判断证据是否有添加）
            for (int i = 0; i < olresponse.getRoleListViews().size(); i++) {
                // Pairs each cached role with the server role of the same personInfoId, including
                // the roles just added, to merge their evidence lists.
                for (int l = 0; l < nresponse.getRoleListViews().size(); l++) {
                    if (olresponse.getRoleListViews().get(i).getPersonInfoId() == nresponse.getRoleListViews().get(l).getPersonInfoId()) {
                        // A server role with no evidence list leaves the cached list unchanged.
                        if (nresponse.getRoleListViews().get(l).getRoleEvidences() == null) {
                            continue;
                        }
                        // Creates an empty list so server evidence can be appended to a cached
                        // role that had none.
                        if (olresponse.getRoleListViews().get(i).getRoleEvidences() == null) {
                            olresponse.getRoleListViews().get(i).setRoleEvidences(new ArrayList<RoleEvidence>());
                        }
                        //老的参与人证据和新的进行对比
                        for (int k = 0; k < nresponse.getRoleListViews().get(l).getRoleEvidences().size(); k++) {
                            boolean ishas = false;
                            for (int j = 0; j < olresponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                                if (nresponse.getRoleListViews().get(l).getRoleEvidences().get(k).getId() == olresponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId()) {
                                    olresponse.getRoleListViews().get(i).getRoleEvidences().get(j).setCreateTime(nresponse.getRoleListViews().get(l).getRoleEvidences().get(k).getCrttime());
                                    ishas = true;
                                }
                            }
                            if (!ishas) {
                                RoleEvidence roleevidence = nresponse.getRoleListViews().get(l).getRoleEvidences().get(k);
                                roleevidence.setCreateTime(roleevidence.getCrttime());
                                olresponse.getRoleListViews().get(i).getRoleEvidences().add(roleevidence);
                            }
                        }
                    }
                }
            }
        }

        // checkStatus and remark are overwritten only when the server sends a value, while status
        // and stage are always copied, even when null.
        if (nresponse.getCheckStatus() != null) {
            olresponse.setCheckStatus(nresponse.getCheckStatus());
        }
        olresponse.setStatus(nresponse.getStatus());
        olresponse.setStage(nresponse.getStage());
        if (nresponse.getRemark() != null) {
            olresponse.setRemark(nresponse.getRemark());
        }

        //更新本地数据
        try {
            // Rewrites the JSON and checkStatus of the row for this user and creation time; a DB
            // failure is only printed and the UI refresh below still runs.
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(olresponse)),
                    new KeyValue("checkStatus", olresponse.getCheckStatus()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The view is refreshed with the server response, not the merged cached object.
        view.refreshAllUI(nresponse);
    }

    public void newLocalData(MattersInfoResponse response, CreateMatterDB matterDB) {
        // Fills a new cache row from the server response, replacing null orderno and notary time
        // with empty strings and a null stage with "0".
        matterDB.setId(response.getId());
        matterDB.setUserId(String.valueOf(uid));
        matterDB.setName(response.getName());
        matterDB.setNo(response.getNo());
        matterDB.setScode(Contacts.scode);
        if (response.getOrderno() != null) {
            matterDB.setOrderno(response.getOrderno());
        } else {
            matterDB.setOrderno("");
        }
        if (response.getNotary_dtime() != null) {
            matterDB.setNotaryDtime(response.getNotary_dtime());
        } else {
            matterDB.setNotaryDtime("");
        }
        matterDB.setCreatetime(response.getCreateTime());
        matterDB.setStatus(response.getStatus());
        matterDB.setParticipator("");
        if (response.getStage() == null) {
            matterDB.setStage("0");
        } else {
            matterDB.setStage(response.getStage());
        }
        if (response.getCheckStatus() != null) {
            matterDB.setCheckStatus(response.getCheckStatus());
        } else {
            matterDB.setCheckStatus(null);
        }

        // Copies crttime into createTime on every business and participant evidence, so
        // createTime-based matching in later updates and deletes works on server-sourced items.
        if (response != null) {
            if (response.getMattersEvidence() != null && response.getMattersEvidence().size() > 0) {
                for (int i = 0; i < response.getMattersEvidence().size(); i++) {
                    response.getMattersEvidence().get(i).setCreateTime(response.getMattersEvidence().get(i).getCrttime());
                }
            }
            if (response.getRoleListViews() != null && response.getRoleListViews().size() > 0) {
                for (int i = 0; i < response.getRoleListViews().size(); i++) {
                    if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                        for (int j = 0; j < response.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                            response.getRoleListViews().get(i).getRoleEvidences().get(j).setCreateTime(response.getRoleListViews().get(i).getRoleEvidences().get(j).getCrttime());
                        }
                    }
                }
            }
        }
        matterDB.setMatterJson(JSON.toJSONString(response));

        try {
            // saveOrUpdate creates the row or replaces the existing one; a failure is only
            // printed.
            db.saveOrUpdate(matterDB);
        } catch (DbException e) {
            e.printStackTrace();
        }
        view.refreshAllUI(response);

    }

    public void evidenceDec() {

    }


    /**
     * 根据上传结果设置业务证据id
     */
    public MattersInfoResponse setMatterEvidenceId(UploadMattersEvidenceResponse eResponse, MattersInfoResponse mattersInfoResponse, MattersEvidence mMattersEvidence, String status) {
        // Finds the business evidence whose createTime equals the uploaded one's and stores the
        // server id and path on it.
        ArrayList<MattersEvidence> mattersEvidences = new ArrayList<>();
        if (mattersInfoResponse.getMattersEvidence() != null && mattersInfoResponse.getMattersEvidence().size() > 0) {
            for (int i = 0; i < mattersInfoResponse.getMattersEvidence().size(); i++) {
                if (mattersInfoResponse.getMattersEvidence().get(i).getCreateTime().equals(mMattersEvidence.getCreateTime())) {
                    // An encrypted upload gets the returned encrypted-file path; a plain upload
                    // gets the plain file path.
                    if (mMattersEvidence.getLocalEfFile() != null) {
                        mattersInfoResponse.getMattersEvidence().get(i).setEfFilepath(eResponse.getEfFilepath());
                    } else {
                        mattersInfoResponse.getMattersEvidence().get(i).setFilepath(eResponse.getFilepath());
                    }
                    mattersInfoResponse.getMattersEvidence().get(i).setId(eResponse.getId());
                }
            }
            mattersEvidences.addAll(mattersInfoResponse.getMattersEvidence());
        }
        // The caller's status is applied and stage reset to "0"; the same response object is
        // changed and returned.
        mattersInfoResponse.setStatus(status);
        mattersInfoResponse.setStage("0");
        return mattersInfoResponse;
    }


    /**
     * 根据上传结果设置参与人证据id
     */
    public MattersInfoResponse setPersonEvidenceId(UploadParticipatorEvidenceResponse pResponse, MattersInfoResponse mattersInfoResponse, RoleInfo mRoleInfo, RoleEvidence mRoleEvidence) {
        // Finds the participant with the uploaded evidence's personInfoId, then the evidence with
        // the same createTime, and stores the server id and path on it.
        if (mattersInfoResponse.getRoleListViews() != null && mattersInfoResponse.getRoleListViews().size() > 0) {
            for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                if (mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId() == mRoleInfo.getPersonInfoId()) {
                    if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences() != null && mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                        for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                            if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(mRoleEvidence.getCreateTime())) {
                                mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setId(pResponse.getId());
                                // Uploading a ZGYY evidence also sets the participant's
                                // intentionState to "1".
                                if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
                                    mattersInfoResponse.getRoleListViews().get(i).setIntentionState("1");//ZGYY证据意愿状态置为1
                                }
                                if (mRoleEvidence.getLocalEfFile() != null) {
                                    mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setEfFilepath(pResponse.getEfFilepath());
                                } else {
                                    mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(pResponse.getFilepath());
                                }
                            }
                        }
                    }
                }
            }
        }
        return mattersInfoResponse;
    }

    /**
     * 业务基本信息显示
     */
    public void showBusinessInfo(MattersInfoResponse response) {
        // Builds one "label:value" line per field, taking labels from the entity alias settings; a
        // field whose label is an empty string is left out.
        String baseInfo = "";
        Alias alias = Contacts.businessModel.getEntityInfo().getAlias();
        if (!"".equals(alias.getType())) {
            baseInfo += alias.getType() + ":" + response.getType() + "\n";
        }
        if (!"".equals(alias.getNo())) {
            baseInfo += alias.getNo() + ":" + response.getNo() + "\n";
        }
        if (!"".equals(alias.getName())) {
            baseInfo += alias.getName() + ":" + response.getName() + "\n";
        }
        if (!"".equals(alias.getAmount())) {
            baseInfo += alias.getAmount() + ":" + response.getAmount() + "\n";
        }
        if (!"".equals(alias.getAddress())) {
            baseInfo += alias.getAddress() + ":" + response.getAddress() + "\n";
        }
        if (!"".equals(alias.getOccurTime())) {
            baseInfo += alias.getOccurTime() + ":" + response.getOccurTime() + "\n";
        }
        // The operator line is shown only for non-admin users with a non-empty label, and ends
        // with a newline only when participant lines follow it.
        if (!isAdmin && !"".equals(alias.getOptFullName()) && alias.getOptFullName() != null) {
            if (response.getPartorRole() != null && response.getPartorRole().size() > 0) {
                baseInfo += alias.getOptFullName() + ":" + Contacts.userName + "\n";
            } else {
                baseInfo += alias.getOptFullName() + ":" + Contacts.userName;
            }
        }
        // Appends a "role:name" line for each participant role.
        if (response.getPartorRole() != null && response.getPartorRole().size() > 0) {
            for (int i = 0; i < response.getPartorRole().size(); i++) {
                baseInfo += response.getPartorRole().get(i).getRole() + ":" + response.getPartorRole().get(i).getPartorName() + "\n";
            }
        }
        // Drops one trailing newline; for example "T:X\nN:Y\n" becomes "T:X\nN:Y".
        if ("\n".equals(baseInfo.substring(baseInfo.length() - 1))) {
            baseInfo = baseInfo.substring(0, baseInfo.length() - 1);
        }
        view.showBaseInfo(baseInfo);
    }


    /**
     * 文件是否收集完成
     */
    public void isFinishEvidence(MattersInfoResponse response, List<Evidence> p_evidebces, List<Evidence> b_evidences, boolean isNeed_ZGYY) {
        // Builds two key lists for the view: evidences_needs from the templates and evidences_has
        // from uploaded evidence. isSubmit becomes false as soon as any evidence has id 0, meaning
        // it has not been uploaded.
        boolean isSubmit = true;
        ArrayList<String> evidences_has = new ArrayList<>();
        ArrayList<String> evidences_needs = new ArrayList<>();

        if (b_evidences != null && b_evidences.size() > 0) {
            for (int i = 0; i < b_evidences.size(); i++) {
                // Business templates with number "1" or "+" are required and keyed by their name
                // alone.
                if (!"?".equals(b_evidences.get(i).getNumber()) && !"*".equals(b_evidences.get(i).getNumber()) && ("1".equals(b_evidences.get(i).getNumber()) || "+".equals(b_evidences.get(i).getNumber()))) {
                    evidences_needs.add(b_evidences.get(i).getName());
                }
            }
        }

        if (response.getRoleListViews() != null && response.getRoleListViews().size() > 0) {
            for (int i = 0; i < response.getRoleListViews().size(); i++) {
                // Roles whose personInfoId is 0 are skipped, so they add no needs and do not
                // affect isSubmit.
                int pid = response.getRoleListViews().get(i).getPersonInfoId();
                if (pid != 0) {
                    if (p_evidebces != null && p_evidebces.size() > 0) {
                        for (int j = 0; j < p_evidebces.size(); j++) {
                            // Participant templates with number "1", "+" or "*" are required per
                            // person and keyed as pid plus name; for example, pid 12 and name "ID"
                            // give "12ID", added once.
                            if ("1".equals(p_evidebces.get(j).getNumber()) || "+".equals(p_evidebces.get(j).getNumber()) || "*".equals(p_evidebces.get(j).getNumber())) {
                                if (!evidences_needs.contains(pid + p_evidebces.get(j).getName())) {
                                    evidences_needs.add(pid + p_evidebces.get(j).getName());
                                }
                            }
                        }
                    }
                    // When a ZGYY item is required, each participant also needs the key "p_zgyy"
                    // plus pid, for example "p_zgyy12".
                    if (isNeed_ZGYY) {
                        if (!evidences_needs.contains("p_zgyy" + pid)) {
                            evidences_needs.add("p_zgyy" + pid);
                        }
                    }

                    if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                        for (int j = 0; j < response.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                            // Uploaded ZGYY evidence satisfies the "p_zgyy" key; other uploaded
                            // participant evidence satisfies pid plus its evname, and each key is
                            // added to evidences_has only once.
                            if ("ZGYY".equals(response.getRoleListViews().get(i).getRoleEvidences().get(j).getPartorType())) {
                                if (response.getRoleListViews().get(i).getRoleEvidences().get(j).getId() != 0) {
                                    boolean ishas = false;
                                    for (int k = 0; k < evidences_has.size(); k++) {
                                        if (evidences_has.get(k).equals("p_zgyy" + pid)) {
                                            ishas = true;
                                        }
                                    }
                                    if (!ishas) {
                                        evidences_has.add("p_zgyy" + pid);
                                    }
                                } else {
                                    isSubmit = false;
                                }
                            } else {
                                if (response.getRoleListViews().get(i).getRoleEvidences().get(j).getId() != 0) {
                                    boolean ishas = false;
                                    for (int k = 0; k < evidences_has.size(); k++) {
                                        if (evidences_has.get(k).equals(pid + response.getRoleListViews().get(i).getRoleEvidences().get(j).getEvname())) {
                                            ishas = true;
                                        }
                                    }
                                    if (!ishas) {
                                        evidences_has.add(pid + response.getRoleListViews().get(i).getRoleEvidences().get(j).getEvname());
                                    }
                                } else {
                                    isSubmit = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Uploaded business evidence is keyed by evname alone, matching the business need keys
        // above.
        if (response.getMattersEvidence() != null && response.getMattersEvidence().size() > 0) {
            for (int i = 0; i < response.getMattersEvidence().size(); i++) {
                if (response.getMattersEvidence().get(i).getId() != 0) {
                    boolean ishas = false;
                    for (int k = 0; k < evidences_has.size(); k++) {
                        if (evidences_has.get(k).equals(response.getMattersEvidence().get(i).getEvname())) {
                            ishas = true;
                        }
                    }
                    if (!ishas) {
                        evidences_has.add(response.getMattersEvidence().get(i).getEvname());
                    }
                } else {
                    isSubmit = false;
                }
            }
        }

        // The view receives both lists and the upload flag, and can pass the lists on to
        // getStatusAndStage.
        view.isFinish(evidences_has, evidences_needs, isSubmit);
    }

    /**
     * 贷款人、受托人
     */
    public void getLenderAndTrustee(MattersInfoResponse response) {
        // Both names default to an empty string; if several roles carry the same role label, the
        // last one wins.
        String lender = "";
        String trustee = "";
        for (int i = 0; i < response.getPartorRole().size(); i++) {
            if ("贷款人".equals(response.getPartorRole().get(i).getRole())) {
                lender = response.getPartorRole().get(i).getPartorName();
            }
            if ("受托人".equals(response.getPartorRole().get(i).getRole())) {
                trustee = response.getPartorRole().get(i).getPartorName();
            }
        }
        view.showLenderAndTrustee(lender, trustee);
    }

    /**
     * 显示订单号
     */
    public void noChangeContent(MattersInfoResponse response) {
        String no = response.getOrderno();
        view.showNoChange(no);
    }

    /**
     * 证据模板添加展示筛选
     */
    public void canAddEvidence(MattersInfoResponse response, List<Evidence> evidences) {

        // Removes from the template list any template with number "?" or "1" whose name matches an
        // uploaded business evidence, so single-use evidence cannot be added twice; "+" and "*"
        // templates stay available.
        ArrayList<Evidence> evidencesMove = new ArrayList<>();
        if (evidences != null && evidences.size() > 0) {
            for (int j = 0; j < evidences.size(); j++) {
                if (response.getMattersEvidence() != null && response.getMattersEvidence().size() > 0) {
                    for (int i = 0; i < response.getMattersEvidence().size(); i++) {
                        if (response.getMattersEvidence().get(i).getId() != 0) {
                            String ename = response.getMattersEvidence().get(i).getEvname();
                            // An uploaded evidence with a null evname ends the method at once and
                            // the view receives no callback.
                            if (ename == null) {
                                return;
                            }
                            if (response.getMattersEvidence().get(i).getEvname().equals(evidences.get(j).getName())) {
                                if ("?".equals(evidences.get(j).getNumber())) {
                                    evidencesMove.add(evidences.get(j));
                                } else if ("1".equals(evidences.get(j).getNumber())) {
                                    evidencesMove.add(evidences.get(j));
                                }
                            }
                        }
                    }
                }
            }
            // Works on a copy so the template list passed in is unchanged; remove takes out one
            // matching entry per listed template.
            List<Evidence> canUseEvidences = new ArrayList<>(evidences);
            if (evidencesMove.size() > 0) {
                for (int i = 0; i < evidencesMove.size(); i++) {
                    canUseEvidences.remove(evidencesMove.get(i));
                }
            }
            // Called only when the template list is non-empty.
            view.callBackCanUseEvidence(canUseEvidences);
        }
    }

    /**
     * 根据状态显示状态栏信息
     */
    public void showStatusBar(String status, String appstyle) {
        // Maps status codes "1" to "10" to their label text; any other code leaves an empty label.
        String statusText = "";
        if ("1".equals(status)) {
            statusText = "待录制";
        } else if ("2".equals(status)) {
            statusText = "待提交";
        } else if ("10".equals(status)) {
            statusText = "驳回";
        } else if ("3".equals(status)) {
            statusText = "已提交";
        } else if ("4".equals(status)) {
            statusText = "已存证";
        } else if ("5".equals(status)) {
            statusText = "待受理";
        } else if ("6".equals(status)) {
            statusText = "拒绝受理";
        } else if ("7".equals(status)) {
            statusText = "已受理";
        } else if ("8".equals(status)) {
            statusText = "出证";
        } else if ("9".equals(status)) {
            statusText = "终止出证";
        }
        // An appstyle of "SMRZ" replaces any status label.
        if ("SMRZ".equals(appstyle)) {
            statusText = "未实名认证";
        }
        view.showStatusBar(statusText);
    }

    /**
     * 能否对参与人证据进行修改
     */
    public void isModify(boolean isAdmin, boolean isPermission, String status, String stage, String check) {
        // Editing is allowed only for a non-admin user with permission while status is "1", "2" or
        // "10"; for example status "2" with check "1" gives false, and status "10" with any check
        // gives true.
        boolean isModify = false;
        if (!isAdmin && isPermission) {
            if ("1".equals(status) || "2".equals(status) || "10".equals(status)) {
                isModify = true;
                if ("2".equals(status) && "1".equals(check)) {//待提交
                    isModify = false;
                }
            }
        }
        view.isModifyContract(isModify);
    }

    /**
     * 判断必填字段为空
     */
    public boolean vacantMsg(MattersInfoResponse response) {
        boolean vacant = false;
        // YYQZ matters count as incomplete when the name is empty or holds the placeholder
        // literal; XCZFQZ matters when address, no or name holds that placeholder; any other type
        // returns false.
        if ("YYQZ".equals(response.getType())) {
            if ("".equals(response.getName()) || "暂缺".equals(response.getName())) {
                vacant = true;
            }
        } else if ("XCZFQZ".equals(response.getType())) {
            if ("暂缺".equals(response.getAddress()) || "暂缺".equals(response.getNo()) || "暂缺".equals(response.getName())) {
                vacant = true;
            }
        }
        return vacant;
    }

    /**
     * 业务状态获取：证据收集完整时待录制变为待提交，否则为待录制
     */
    public void getStatusAndStage(MattersInfoResponse response, ArrayList<String> neededList, ArrayList<String> finishedList) {
        // A null or empty checkStatus is passed on as an empty string.
        String checkStatus = "";
        if (response.getCheckStatus() != null && !"".equals(response.getCheckStatus())) {
            checkStatus = response.getCheckStatus();
        }
        String newstatus = "";
        String oldstatus = response.getStatus();
        // A missing status is treated as "1".
        if (oldstatus == null) {
            oldstatus = "1";
        }
        // When every needed key is finished and at least one is finished, status "1" advances to
        // "2" and any other status is kept; otherwise status returns to "1". For example, needed
        // ["A","B"] and finished ["A","B"] turn "1" into "2", while finished ["A"] gives "1".
        if (isFinish(neededList, finishedList) && finishedList.size() != 0) {
            newstatus = oldstatus;
            if (oldstatus.equals("1")) { //待录制
                newstatus = "2"; //待提交
            }
        } else {
            newstatus = "1";//待录制
        }

        // Also gives "2" when both lists are non-empty and equal element by element in the same
        // order.
        if (newstatus.equals("1") && (finishedList.size() != 0 && neededList.size() != 0) && (finishedList.equals(neededList))) { //待提交
            newstatus = "2";
        }

        String stage = response.getStage();
        view.backStatusAndStage(checkStatus, newstatus, stage);
    }

    /**
     * 私有方法，加密文件，加密文件名取原文件名
     */
    private SecFileMessageBean setEncrypt(Context context, String mPath) {
        // Takes the text after the last slash as the file name; for example "/sdcard/rec/a.mp4"
        // gives "a.mp4", which is encrypted into SeverConfig.Enc_FILE + "a.mp4".
        String filename = mPath.substring(mPath.lastIndexOf("/") + 1, mPath.length());//文件名
        SecFileMessageBean secFileMessageBean = FileUtil.getEncFile(context, mPath, SeverConfig.Enc_FILE + filename);
        return secFileMessageBean;
    }

    /**
     * 刷新证据列表
     */
    public void refreshEvidence(MattersInfoResponse response) {
        // The cast requires the list to be an ArrayList; saveToLocal stores an ArrayList for this
        // reason.
        if (response.getMattersEvidence() != null) {
            adapter.setData((ArrayList<MattersEvidence>) response.getMattersEvidence());
            // Re-runs the template filter after the list changes, so single-use templates that are
            // now used disappear from the choices.
            canAddEvidence(response, Contacts.businessModel.getEvidences());//根据添加的证据筛选其它的
        }
    }

    /**
     * 刷新参与人证据列表
     */
    public void refreshPersonEvidence(MattersInfoResponse response, boolean isDo) {
        // Skipped when there is no role list; isDo is passed to the adapter unchanged.
        if (response.getRoleListViews() != null) {
            personAdapter.setData(response.getRoleListViews(), isDo);
        }
    }


    /**
     * 创建证据bean对象
     */
    public EvidenceCommonBean creatEvidenceCommonBean(EvidenceCommonBean evidenceCommonBean, String createTime, String duration, String evidencePackageUUID, String e_Type, String evidenceName, Long filesize, String mType, String path, String evidencePurpose, String evidence_type, double longitude, double latitude, String address) {
        // Builds and returns a new bean; the bean passed in is not read.
        evidenceCommonBean = new EvidenceCommonBean();
        evidenceCommonBean.setCreateTime(createTime);
        evidenceCommonBean.setDuration(duration);
        evidenceCommonBean.setEvidencePackageUUID(evidencePackageUUID);
        evidenceCommonBean.setE_type(e_Type);
        // The evidence name is stored both as obtainWay and as evname.
        evidenceCommonBean.setObtainWay(evidenceName);
        evidenceCommonBean.setFilesize(filesize);
        evidenceCommonBean.setType(mType);
        evidenceCommonBean.setFilePath(path);
        evidenceCommonBean.setEvname(evidenceName);
        evidenceCommonBean.setPurpose(evidencePurpose);
        evidenceCommonBean.setEvidenceType(evidence_type);
        evidenceCommonBean.setLongitude(longitude);
        evidenceCommonBean.setLatitude(latitude);
        evidenceCommonBean.setAddress(address);
        return evidenceCommonBean;
    }

    /**
     * 证据存入本地db
     */
    public void saveToLocal(Context context, EvidenceCommonBean evidenceCommonBean, MattersInfoResponse response, RoleInfo roleInfo, boolean isShow) {
        // For an encrypted file, the encrypted file is also hashed and signed, but only when
        // filterCert returns more than two entries; otherwise both values stay empty strings.
        String efdigest = "";
        String efusersign = "";
        if (evidenceCommonBean.getSecFileMessageBean() != null) {
            String[] certs = Contacts.clientForAndroid.filterCert("", "", "", 0, 0);
            if (certs.length > 2) {
                efdigest = Contacts.clientForAndroid.sm3hash(evidenceCommonBean.getSecFileMessageBean().getStrSecFileName());
                efusersign = Contacts.clientForAndroid.signMessage(efdigest, "1", "SM3", 1);
            }
        }
        // Evidence type "1" is a participant evidence; any other value is stored as business
        // evidence.
        if ("1".equals(evidenceCommonBean.getEvidenceType())) {//参与人证据
            RoleEvidence mRoleEvidence = new RoleEvidence();
            mRoleEvidence.setCreateTime(evidenceCommonBean.getCreateTime());
            mRoleEvidence.setDuration(evidenceCommonBean.getDuration());
            mRoleEvidence.setLocalFile(evidenceCommonBean.getFilePath());
            mRoleEvidence.setFilesize(evidenceCommonBean.getFilesize());
            mRoleEvidence.setFixtime(evidenceCommonBean.getFixtime());
            mRoleEvidence.setEvname(evidenceCommonBean.getEvname());
            mRoleEvidence.setPurpose(evidenceCommonBean.getPurpose());
            mRoleEvidence.setDigest(evidenceCommonBean.getDigest());
            mRoleEvidence.setUsersign(evidenceCommonBean.getUsersign());
            mRoleEvidence.setTimesign(evidenceCommonBean.getTimesign());
            mRoleEvidence.setTimedigest(evidenceCommonBean.getTimedigest());
            mRoleEvidence.setPartorType(evidenceCommonBean.getType());
            // The participant's id is copied so the record can later be found by
            // setPersonEvidenceId and delLocalEvidence.
            mRoleEvidence.setPersonInfoId(roleInfo.getPersonInfoId());
            mRoleEvidence.setEvidencePackageUUID(evidenceCommonBean.getEvidencePackageUUID());
            mRoleEvidence.setObtainWay(evidenceCommonBean.getObtainWay());
            // The encrypted-file fields are filled only when the bean carries a
            // SecFileMessageBean, and the local encrypted path is what later makes uploads use the
            // encrypted-file path.
            if (evidenceCommonBean.getSecFileMessageBean() != null) {
                mRoleEvidence.setEfEncCertSN(evidenceCommonBean.getSecFileMessageBean().getEncCertSN());
                mRoleEvidence.setEfSymmetricKey(evidenceCommonBean.getSecFileMessageBean().getBase64Sm4key());
                mRoleEvidence.setEfKeyEnc(evidenceCommonBean.getSecFileMessageBean().getSm4key_enc());
                mRoleEvidence.setEfFlag("2");
                mRoleEvidence.setEfdigest(efdigest);//加密证据文件hash
                mRoleEvidence.setEfusersign(efusersign);//证据文件签名数据
                mRoleEvidence.setLocalEfFile(evidenceCommonBean.getSecFileMessageBean().getStrSecFileName());
            }
            // The UI refresh, HUD close and dialog below run only when the response already has a
            // non-empty role list.
            if (response.getRoleListViews() != null && response.getRoleListViews().size() > 0) {
                for (int i = 0; i < response.getRoleListViews().size(); i++) {
                    // A role is matched by a non-zero personInfoId, or, for a role not yet on the
                    // server, by an equal creation time; the new evidence is appended to that
                    // role's list or starts a new one.
                    if (roleInfo.getPersonInfoId() != 0 && response.getRoleListViews().get(i).getPersonInfoId() == roleInfo.getPersonInfoId()) {
                        if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                            response.getRoleListViews().get(i).getRoleEvidences().add(mRoleEvidence);
                        } else {
                            List<RoleEvidence> roleEvidences = new ArrayList<>();
                            roleEvidences.add(mRoleEvidence);
                            response.getRoleListViews().get(i).setRoleEvidences(roleEvidences);
                        }
                    } else if (roleInfo.getCreatetime() != null && roleInfo.getCreatetime().equals(response.getRoleListViews().get(i).getCreatetime())) {
                        if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                            response.getRoleListViews().get(i).getRoleEvidences().add(mRoleEvidence);
                        } else {
                            List<RoleEvidence> roleEvidences = new ArrayList<>();
                            roleEvidences.add(mRoleEvidence);
                            response.getRoleListViews().get(i).setRoleEvidences(roleEvidences);
                        }
                    }
                }

                response.setRoleListViews(response.getRoleListViews());
                refreshPersonEvidence(response, true);
                view.refreshData(response);
                view.closeSVP();
                // isShow is false when two files are saved together, so only single captures open
                // the dialog.
                if (isShow) {
                    view.showSelectDiogle(response, roleInfo, mRoleEvidence, null);
                }
            }
        } else {
            // A new ArrayList holding the existing items plus the new one replaces the business
            // evidence list, which keeps the ArrayList cast in refreshEvidence valid.
            ArrayList<MattersEvidence> mattersEvidenceList = new ArrayList<>();
            MattersEvidence mMattersEvidence = new MattersEvidence();
            mMattersEvidence.setCreateTime(evidenceCommonBean.getCreateTime());
            mMattersEvidence.setDuration(evidenceCommonBean.getDuration());
            mMattersEvidence.setLocalFile(evidenceCommonBean.getFilePath());//本地文件路径
            mMattersEvidence.setFilesize(evidenceCommonBean.getFilesize());
            mMattersEvidence.setFixtime(evidenceCommonBean.getFixtime());
            mMattersEvidence.setEvname(evidenceCommonBean.getEvname());
            mMattersEvidence.setPurpose(evidenceCommonBean.getPurpose());
            mMattersEvidence.setDigest(evidenceCommonBean.getDigest());
            mMattersEvidence.setUsersign(evidenceCommonBean.getUsersign());
            mMattersEvidence.setTimesign(evidenceCommonBean.getTimesign());
            mMattersEvidence.setTimedigest(evidenceCommonBean.getTimedigest());
            mMattersEvidence.setMattersType(evidenceCommonBean.getType());
            mMattersEvidence.setEvidencePackageUUID(evidenceCommonBean.getEvidencePackageUUID());
            mMattersEvidence.setObtainWay(evidenceCommonBean.getObtainWay());
            mMattersEvidence.setLongitude(evidenceCommonBean.getLongitude());
            mMattersEvidence.setLatitude(evidenceCommonBean.getLatitude());
            mMattersEvidence.setDetailAddress(evidenceCommonBean.getAddress());
            if (evidenceCommonBean.getSecFileMessageBean() != null) {
                mMattersEvidence.setEfEncCertSN(evidenceCommonBean.getSecFileMessageBean().getEncCertSN());
                mMattersEvidence.setEfSymmetricKey(evidenceCommonBean.getSecFileMessageBean().getBase64Sm4key());
                mMattersEvidence.setEfKeyEnc(evidenceCommonBean.getSecFileMessageBean().getSm4key_enc());
                mMattersEvidence.setEfFlag("2");
                mMattersEvidence.setEfdigest(efdigest);//加密证据文件hash
                mMattersEvidence.setEfusersign(efusersign);//证据文件签名数据
                mMattersEvidence.setLocalEfFile(evidenceCommonBean.getSecFileMessageBean().getStrSecFileName());
            }

            if (response.getMattersEvidence() != null) {
                mattersEvidenceList.addAll(response.getMattersEvidence());
            }
            mattersEvidenceList.add(mMattersEvidence);
            response.setMattersEvidence(mattersEvidenceList);

            // Refreshes the business list and the template filter before the HUD is closed.
            refreshEvidence(response);
            view.closeSVP();
            if (isShow) {
                view.showSelectDiogle(response, null, null, mMattersEvidence);
            }
        }
        //存入本地db
        try {
            // Both branches end by writing the updated response JSON to this matter's row; a DB
            // failure is only printed.
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(response)));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除证据并刷新
     */
    public void delEvidence(Context context, MattersInfoResponse response, RoleInfo roleInfo, MattersEvidence evidence, RoleEvidence roleEvidence) {
        // Stored so that deleteTheEvidenceSuccesee can finish the delete once the server answers.
        this.response = response;
        this.roleInfo = roleInfo;
        this.evidence = evidence;
        this.roleEvidence = roleEvidence;
        view.showSVP("删除中");
        if (evidence != null) {
            if (evidence.getId() != 0) {//已上传到服务器，删除本地证据和服务器证据
                // A business delete sends the evidence id and matter id; each id goes through
                // String.valueOf and parseLong to become a long.
                DeleteTheEvidenceRequest request = new DeleteTheEvidenceRequest(Long.parseLong(String.valueOf(evidence.getId())),
                        Long.parseLong(String.valueOf(response.getId())));
                deleteTheEvidencePresenter.deleteTheEvidence(request);
            } else {//只删除本地证据
                delLocalEvidence(this.context, response, evidence, roleEvidence);
            }
        } else {
            // With no business evidence given, roleEvidence must be non-null; a participant delete
            // also sends the participant's personInfoId.
            if (roleEvidence.getId() != 0) {//已上传到服务器，删除本地证据和服务器证据
                DeleteTheEvidenceRequest request = new DeleteTheEvidenceRequest(Long.parseLong(String.valueOf(roleEvidence.getId())),
                        Long.parseLong(String.valueOf(response.getId())),
                        Long.parseLong(String.valueOf(roleInfo.getPersonInfoId())));
                deleteTheEvidencePresenter.deleteTheEvidence(request);
            } else {//只删除本地证据
                delLocalEvidence(this.context, response, evidence, roleEvidence);
            }

        }

    }

    //删除本地证据并更新db
    public void delLocalEvidence(Context context, MattersInfoResponse response, MattersEvidence evidence, RoleEvidence roleEvidence) {
        // For each role, finds the first evidence whose createTime equals the target's, removes
        // the passed object itself (matched by equals) rather than the element at that index, and
        // moves on to the next role.
        if (roleEvidence != null) {
            for (int i = 0; i < response.getRoleListViews().size(); i++) {
                if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                    for (int j = 0; j < response.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (response.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(roleEvidence.getCreateTime())) {
                            response.getRoleListViews().get(i).getRoleEvidences().remove(roleEvidence);
                            break;
                        }
                    }
                }
            }
            refreshPersonEvidence(response, true);
        }
        if (evidence != null) {
            // Removes the matching business evidence, shows the success toast and stops at the
            // first createTime match.
            for (int i = 0; i < response.getMattersEvidence().size(); i++) {
                if (evidence.getCreateTime().equals(response.getMattersEvidence().get(i).getCreateTime())) {
                    response.getMattersEvidence().remove(evidence);
                    Toast.makeText(context, "证据删除成功!", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            refreshEvidence(response);
        }
        // The view checks are needed because this also runs from the asynchronous delete callback,
        // which can arrive after detachView.
        if (view != null) view.refreshData(response);
        try {
            // Saves the reduced response as JSON to this matter's row so the deletion persists
            // offline.
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(response)));//存入本地db
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (view != null) view.closeSVP();
    }


    /**
     * 私有方法：判断证据采集是否完整
     */
    private boolean isFinish(ArrayList<String> neededList, ArrayList<String> finishedList) {
        // Counts equal pairs between the lists and returns true when the count equals the needed
        // size; for example needed ["A","B"] with finished ["A","B","C"] gives 2 and returns true,
        // and an empty needed list always returns true.
        int count = 0;

        for (int i = 0; i < neededList.size(); i++) {
            for (int j = 0; j < finishedList.size(); j++) {
                if (neededList.get(i).equals(finishedList.get(j))) {
                    count++;
                }
            }
        }

        return count == neededList.size();
    }

    @Override
    public void deleteTheEvidenceSuccesee(BaseResponse baseResponse) {
        // Finishes the server delete by removing the item locally with the arguments saved by
        // delEvidence.
        delLocalEvidence(context, response, evidence, roleEvidence);
    }

    @Override
    public void deleteTheEvidenceFailure(Throwable throwable) {
        // On failure, closes the HUD and shows the error text from ErrorUtils; the local item is
        // kept.
        if (view != null) view.closeSVP();
        Toast.makeText(context, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    public void getLocaltion() {
        // Starts location updates; the result arrives in callBackLocation because the constructor
        // registered this presenter.
        localtionUtils = LocaltionUtils.getInstance();
        LocaltionUtils.startLocation();
    }


    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        // Stops updates after the first fix, so each getLocaltion call yields one callback to the
        // view.
        LocaltionUtils.stopLocation();
        if (view != null) view.showLocaltion(longitude, latitude, address);
        String msg = "经 度" + longitude + "\r\n" +
                "纬 度" + latitude + "\r\n" +
                "地 址" + address;
        Log.d("msg", msg);
    }
}
