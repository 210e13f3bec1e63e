/*
 * Shows a party's evidence through the shared BlendEvidenceAdapter by wrapping each RoleEvidence
 * in a PersonEvidence, which reads as a MattersEvidence. The original RoleEvidence list is kept
 * beside the wrapped one so a position indexes both. onBindViewHolder lets the parent bind a row,
 * then relabels its upload button from the party's own state. Each listener setter wraps the
 * caller's party-level listener in the parent's listener type, turning a PersonEvidence back into
 * its RoleEvidence. setData must run before any row is bound, since it fills both lists.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.R;
import com.business.base.response.MattersEvidence;
import com.business.base.response.RoleEvidence;

import java.util.ArrayList;
import java.util.List;

/**
 * 当事人证据列表（嵌在 PersonAdapter 每个当事人卡片里）：图片、录音、视频三种行，
 * 显示与查看方式即 BlendEvidenceAdapter（公共证据），每条 RoleEvidence 以 MattersEvidence 的样子交给它，
 * 回调再换回 RoleEvidence。
 * 未上传的证据显示“上传”；已上传、语音识别未成功的主观意愿视频（ZGYY）显示“重新识别”。
 */
public class BlendPersonEvidenceAdapter extends BlendEvidenceAdapter {

    /**
     * Same order as the wrapped list handed to the parent, so onBindViewHolder can look up the
     * RoleEvidence by the row position.
     */
    private ArrayList<RoleEvidence> roleEvidences = new ArrayList<>();
    /**
     * Only the value "3" turns off "重新识别"; any other value, including null, leaves it on for
     * uploaded ZGYY videos.
     */
    private String intentionState;//当事人主观意愿识别状态，"3" 识别成功

    public BlendPersonEvidenceAdapter(Context context, String intentionState) {
        super(context);
        this.intentionState = intentionState;
    }

    /** List, not ArrayList: BlendEvidenceAdapter.setData(ArrayList) has the same erasure. */
    public void setData(List<RoleEvidence> data) {
        // Clearing first makes each call replace the list rather than append to it; data must not
        // be null. The wrappers refer to the same RoleEvidence objects, so a later change to one
        // shows on the next bind.
        roleEvidences.clear();
        roleEvidences.addAll(data);
        ArrayList<MattersEvidence> shown = new ArrayList<>();
        for (RoleEvidence evidence : data) {
            shown.add(new PersonEvidence(evidence));
        }
        super.setData(shown);
    }

    //已上传的主观意愿视频，语音识别没有成功时可以重新识别
    private boolean isRecognize(RoleEvidence evidence) {
        // An id of 0 marks evidence not yet uploaded. For example, id 12 with partorType "ZGYY"
        // and intentionState "1" gives true; the same evidence with state "3" gives false.
        return evidence.getId() != 0 && "ZGYY".equals(evidence.getPartorType()) && !"3".equals(intentionState);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent binds first, so the label set below overrides the parent's text for this row.
        super.onBindViewHolder(holder, position);
        RoleEvidence evidence = roleEvidences.get(position);
        TextView upload = holder.itemView.findViewById(R.id.tv_upload);
        // Re-recognition is checked first and forces the button visible. The not-uploaded case
        // only changes the text and keeps the parent's visibility. Any other row keeps the
        // parent's binding unchanged.
        if (isRecognize(evidence)) {
            upload.setVisibility(View.VISIBLE);
            upload.setText("重新识别");
        } else if (evidence.getId() == 0) {
            upload.setText("上传");
        }
    }

    /** A party's evidence read through MattersEvidence's getters, for the shared binding and viewing. */
    private static class PersonEvidence extends MattersEvidence {
        private final RoleEvidence role;

        PersonEvidence(RoleEvidence role) {
            this.role = role;
        }

        @Override public String getMattersType() { return role.getPartorType(); }
        @Override public long getId() { return role.getId(); }
        @Override public String getEvname() { return role.getEvname(); }
        @Override public String getCreateTime() { return role.getCreateTime(); }
        @Override public String getCrttime() { return role.getCrttime(); }
        @Override public String getDuration() { return role.getDuration(); }
        @Override public String getFilepath() { return role.getFilepath(); }
        @Override public String getEfFilepath() { return role.getEfFilepath(); }
        @Override public String getEfKeyEnc() { return role.getEfKeyEnc(); }
        @Override public String getLocalFile() { return role.getLocalFile(); }
        @Override public String getLocalEfFile() { return role.getLocalEfFile(); }
    }

    public interface OnUpLoadPersonEvidenceListener {
        /*点击提交证据：evidenceType "1" 上传本地证据，"2" 主观意愿视频重新做语音识别*/
        void UpLoadClick(RoleEvidence evidence, String evidenceType);
    }

    public void setUpLoadPersonEvidenceListener(final OnUpLoadPersonEvidenceListener listener) {
        // A null listener passes null to the parent. The cast inside assumes the parent's items
        // came from this class's setData, which wraps every RoleEvidence.
        super.setUpLoadPersonEvidenceListener(listener == null ? null : new OnUpLoadEvidenceListener() {
            @Override
            public void UpLoadClick(MattersEvidence evidence) {
                RoleEvidence role = ((PersonEvidence) evidence).role;
                // The type is decided at click time from the current intentionState: "2" when
                // re-recognition applies, otherwise "1".
                listener.UpLoadClick(role, isRecognize(role) ? "2" : "1");
            }
        });
    }

    public interface OnDecPersonEvidenceListener {
        /*点击显示证据：skey 加密的对称密钥，effilepath 加密文件完整路径，type 0视频 1图片 2录音*/
        void OnDecPersonEvidenceClick(String skey, String effilepath, String type);
    }

    public void setOnDecPersonEvidenceListener(final OnDecPersonEvidenceListener listener) {
        // Only renames the callback; key, file name and type pass through unchanged.
        super.setDecEvidenceListener(listener == null ? null : new OnDecEvidenceListener() {
            @Override
            public void DecEvidenceClick(String key, String filename, String type) {
                listener.OnDecPersonEvidenceClick(key, filename, type);
            }
        });
    }

    public interface OnLongClickPersonListener {
        /*长按证据*/
        void OnLongPersonClick(RoleEvidence evidence);
    }

    public void setOnLongClickPersonListener(final OnLongClickPersonListener listener) {
        // Unwraps the long-pressed PersonEvidence back to the RoleEvidence it was built from.
        super.setOnLongClickPersonListener(listener == null ? null : new OnLongClickEvidenceListener() {
            @Override
            public void OnLongEvidenceClick(MattersEvidence evidence) {
                listener.OnLongPersonClick(((PersonEvidence) evidence).role);
            }
        });
    }

    public interface OnDownLoadPersonEvidenceListener {
        /*下载证据：path 为服务器路径去掉开头的“/”并把“/”换成“_”后的文件名，isEnc 是否加密文件*/
        void OnDownLoadClick(Long id, String path, String type, boolean isEnc, String sskey);
    }

    public void setOnDownLoadListener(final OnDownLoadPersonEvidenceListener listener) {
        // Pure pass-through of the parent's download arguments to the party-level listener.
        super.setOnDownEvidenceListener(listener == null ? null : new OnDownEvidenceListener() {
            @Override
            public void DownLoadClick(Long id, String filename, String type, boolean isEnc, String skey) {
                listener.OnDownLoadClick(id, filename, type, isEnc, skey);
            }
        });
    }
}
