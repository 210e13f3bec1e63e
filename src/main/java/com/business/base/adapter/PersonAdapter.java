/*
 * Binds each participant (RoleInfo) to a card that shows a formatted summary line, a nested list
 * of the participant's role evidence and a nested list of evidence actions still to perform. For
 * each row, the evidence templates of the first entry in the shared Contacts.roles_unbind list are
 * compared with the participant's RoleEvidence entries to decide which actions remain. The flags
 * isDo, isAdmin and mPermission, the status string and the global Contacts.isVedioAsk decide which
 * controls are shown, hidden or stripped of their icons. Clicks in the nested adapters and on the
 * row's text controls are forwarded, together with that row's RoleInfo, to the listeners assigned
 * through the setters.
 */
package com.business.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.business.R;
import com.business.base.Contacts;
import com.business.base.baseModule.Evidence;
import com.business.base.baseModule.Role;
import com.business.base.response.RoleEvidence;
import com.business.base.response.RoleInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Listener fields start null and are each assigned by their setter. The nested-adapter
     * callbacks read them at click time, so a listener set after a row was bound still receives
     * that row's later clicks.
     */
    private OnLongPersonClickListener onLongPersonClickListener;
    private OnDecPersonEvidenListener onDecPersonEvidenListener;
    private OnPersonDownLoadEvidenceListener onPersonDownLoadEvidenceListener;
    private OnPersonUpEvidenceListener onPersonUpEvidenceListener;
    private OnDoPersonActionListener onDoPersonActionListener;
    private OnSubjectiveIntentionListener monSubjectiveIntentionListener;
    private OnModifyPersonInfoListener monModifyPersonInfoListener;
    private OnVideoAskListener onVideoAskListener;

    private Context mContext;
    private PopupWindow window;
    /**
     * isDo, isAdmin and mPermission together gate the action list, intention, modify and video-ask
     * controls in onBindViewHolder. A change only shows on the next bind, and only setData(List,
     * boolean) both changes isDo and redraws.
     */
    private boolean isDo;
    private boolean isAdmin;
    /**
     * Overwritten on each bind with the first entry of Contacts.roles_unbind, and left as it was
     * when that list is null or empty. Its intention flag feeds the intention control's
     * visibility.
     */
    private Role role;
    private Handler handler;
    /**
     * Defaults to false, so until setPermission(true) is called every row hides the action list
     * and video-ask control and clears the modify icon, as for an admin. setPermission does not
     * redraw.
     */
    private boolean mPermission;
    /**
     * Set only by the four-argument constructor; the values "3" to "9" clear the modify control's
     * drawables.
     */
    private String status;

    /**
     * Replaces the list reference and redraws every row; isDo keeps its current value.
     */
    public void setData(List<RoleInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    public void setPermission(boolean permission){
        this.mPermission=permission;
    }

    /**
     * Either setData may replace this with null; getItemCount then reports zero rows.
     */
    private List<RoleInfo> infos = new ArrayList<>();

    public PersonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public PersonAdapter(Context mContext, boolean isDo, boolean isAdmin, String status) {
        this.mContext = mContext;
        this.isDo = isDo;
        this.isAdmin = isAdmin;
        this.status = status;
    }

    /**
     * Same as setData(List) but also switches do mode, so rows redraw with the new isDo in a
     * single pass.
     */
    public void setData(List<RoleInfo> infos, boolean isDo) {
        this.infos = infos;
        this.isDo = isDo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, since RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_info, parent, false);
        return new PersonViewHolder(view);
    }

    private boolean p_pz_has = false;
    private boolean p_lx_has = false;
    private boolean p_ly_has = false;
    private boolean p_wy_has = false;
    private boolean p_qy_has = false;
    private boolean p_pz_number = false;
    private boolean p_lx_number = false;
    private boolean p_ly_number = false;
    private boolean p_wy_number = false;
    private boolean p_qy_number = false;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PersonViewHolder) {
            // Everything below runs again each time a row is bound, so the filtered action list
            // and both nested adapters are rebuilt for every row that scrolls into view.
            final RoleInfo roleInfo = infos.get(position);
            // Working copy of the template evidence; entries are removed from this copy only, so
            // the shared role's own list is not altered.
            ArrayList<Evidence> person_evidence = new ArrayList<>();
            List<Evidence> p_evidebces = new ArrayList<>();
            String personType = "";
            // personType "1" maps to the individual label and "2" to the enterprise label. Any
            // other value, including null, leaves the type empty in the summary line.
            if ("1".equals(roleInfo.getPersonType())) {
                personType = "个人";
            } else if ("2".equals(roleInfo.getPersonType())) {
                personType = "企业";
            }
            boolean isZGYY = false;
            // Only the first unbound role supplies the templates, and it is the same role for
            // every row.
            if (null != Contacts.roles_unbind && Contacts.roles_unbind.size() > 0) {
                role = Contacts.roles_unbind.get(0);
                p_evidebces = role.getEvidences();
                if (p_evidebces != null && p_evidebces.size() > 0) {
                    person_evidence.addAll(p_evidebces);
                }
            }

            // Statuses "3" through "9" each remove the modify control's icons; any other status,
            // including null, keeps the layout's drawables at this step.
            if ("3".equals(status)) {
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else if("4".equals(status)){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else if("5".equals(status)){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else if ("6".equals(status)){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else if("7".equals(status)){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else if ("8".equals(status)){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else if ("9".equals(status)){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

            // Independently of status, an admin or a user without permission also gets no modify
            // icon.
            if (isAdmin||!mPermission){
                ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

            ((PersonViewHolder) holder).tv_person_info.setText(String
                    .format(mContext.getResources().getString(R.string.participant_info_details), personType,
                            roleInfo.getRole(), roleInfo.getName(), roleInfo.getCertNo(), roleInfo.getMobile()));
            List<RoleEvidence> roleEvidences = roleInfo.getRoleEvidences();
            ArrayList<RoleEvidence> person_roleEvidence = new ArrayList<>();
            if (roleEvidences != null && roleEvidences.size() > 0) {
                person_roleEvidence.addAll(roleEvidences);

                // A template is dropped from the remaining actions when a role evidence has the
                // same type and the template's number is "?" or "1". Example: templates A (number
                // "1"), B (number "2") and C, with role evidence of types A and B. A is removed, B
                // stays because its number is "2", and C stays because nothing matches it.
                if (person_evidence != null && person_evidence.size() > 0) {
                    List<Evidence> remove = new ArrayList<>();
                    for (int i = 0; i < person_evidence.size(); i++) {
                        for (int j = 0; j < person_roleEvidence.size(); j++) {
                            // Indexes p_evidebces, the role's own list. It still holds the same
                            // elements in the same order as person_evidence, because removals are
                            // deferred until after both loops.
                            if (p_evidebces.get(i).getType().equals(person_roleEvidence.get(j).getPartorType())) {
                                if ("?".equals(person_evidence.get(i).getNumber())) {
                                    remove.add(person_evidence.get(i));
                                    // continue only advances j, so one template can be added to
                                    // remove more than once; it also skips the ZGYY check for that
                                    // pair.
                                    continue;
                                }
                                if ("1".equals(person_evidence.get(i).getNumber())) {
                                    remove.add(person_evidence.get(i));
                                    continue;
                                }
                            }
                            // This check is reached only when both lists are non-empty, so a ZGYY
                            // evidence is not seen when the template list is empty.
                            if ("ZGYY".equals(person_roleEvidence.get(j).getPartorType())) {
                                isZGYY = true;
                            }
                        }
                    }
                    // Removing by object after the loops keeps the loop indices valid. A duplicate
                    // entry's second remove finds nothing and changes nothing.
                    if (remove.size() > 0) {
                        for (int p = 0; p < remove.size(); p++) {
                            person_evidence.remove(remove.get(p));
                        }
                    }

                }
            }

            // A fresh nested adapter is made on each bind. It gets the participant's intention
            // state and all of the role evidence, unfiltered.
            BlendPersonEvidenceAdapter adapter = new BlendPersonEvidenceAdapter(mContext, roleInfo.getIntentionState());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            ((PersonViewHolder) holder).rv_person_evidence.setLayoutManager(manager);
            ((PersonViewHolder) holder).rv_person_evidence.setAdapter(adapter);
            // Each nested callback captures this row's roleInfo, so the outer listener learns
            // which participant the evidence belongs to.
            adapter.setOnLongClickPersonListener(new BlendPersonEvidenceAdapter.OnLongClickPersonListener() {
                @Override
                public void OnLongPersonClick(RoleEvidence evidence) {
                    if (onLongPersonClickListener != null) {
                        onLongPersonClickListener.OnLongPersonClick(roleInfo, evidence);
                    }
                }
            });
            adapter.setUpLoadPersonEvidenceListener(new BlendPersonEvidenceAdapter.OnUpLoadPersonEvidenceListener() {
                @Override
                public void UpLoadClick(RoleEvidence evidence, String evidenceType) {
                    if (onPersonUpEvidenceListener != null) {
                        onPersonUpEvidenceListener.OnUpPersonEvidenceClick(roleInfo, evidence, evidenceType);
                    }
                }
            });
            adapter.setOnDownLoadListener(new BlendPersonEvidenceAdapter.OnDownLoadPersonEvidenceListener() {
                @Override
                public void OnDownLoadClick(Long id, String path, String type, boolean isEnc, String sskey) {
                    if (onPersonDownLoadEvidenceListener != null) {
                        onPersonDownLoadEvidenceListener.OnPersonDownLoadClick(id, path, type, isEnc, sskey);
                    }
                }
            });
            adapter.setOnDecPersonEvidenceListener(new BlendPersonEvidenceAdapter.OnDecPersonEvidenceListener() {
                @Override
                public void OnDecPersonEvidenceClick(String skey, String effilepath, String type) {
                    if (onDecPersonEvidenListener != null) {
                        onDecPersonEvidenListener.OnDecPersonEvidenClick(skey, effilepath, type);
                    }
                }
            });
            adapter.setData(person_roleEvidence);

            // A fresh action adapter per bind; its data is filled further down only in non-admin
            // do mode.
            final DoActionAdapter doActionAdapter = new DoActionAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            ((PersonViewHolder) holder).rv_person_doAction.setLayoutManager(layoutManager);
            ((PersonViewHolder) holder).rv_person_doAction.setAdapter(doActionAdapter);
            doActionAdapter.setOnDoActionListener(new DoActionAdapter.DoActionListener() {
                @Override
                public void OnDoActionClick(Evidence evidence) {
                    if (onDoPersonActionListener != null) {
                        onDoPersonActionListener.OnDoPersonClick(roleInfo, evidence);
                    }
                }
            });
            // Attached only when the listener exists at bind time, so a listener set later reaches
            // rows only after they are bound again.
            if (monSubjectiveIntentionListener != null) {
                ((PersonViewHolder) holder).tv_subjective_intention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monSubjectiveIntentionListener.OnSubjectiveIntention(v, roleInfo);
                    }
                });
            }
            // An admin or a user without permission has the action list hidden. The intention
            // control's visibility set in this block is replaced by the role check further down.
            if (isAdmin || !mPermission) {
                ((PersonViewHolder) holder).rv_person_doAction.setVisibility(View.GONE);
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
            } else {
                // Outside do mode, the action list is hidden and the modify control is made inert
                // by clearing its icons, focus and click handler. Clearing the handler also drops
                // one left from an earlier bind of this recycled holder.
                if (!isDo) {
                    ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
                    ((PersonViewHolder) holder).rv_person_doAction.setVisibility(View.GONE);
                    ((PersonViewHolder) holder).tv_modify_personinfo.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    ((PersonViewHolder) holder).tv_modify_personinfo.setFocusable(false);
                    ((PersonViewHolder) holder).tv_modify_personinfo.setOnClickListener(null);
                }else {
                    ((PersonViewHolder) holder).rv_person_doAction.setVisibility(View.VISIBLE);
                    ((PersonViewHolder) holder).tv_modify_personinfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            monModifyPersonInfoListener.OnModifyPersonInfo(v,roleInfo);
                        }
                    });
                }

            }

            ((PersonViewHolder) holder).tv_video_ask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onVideoAskListener != null) {
                        onVideoAskListener.OnVedioAskClick(v, roleInfo);
                    }
                }
            });
            // Sets the intention control's final visibility from the shared role's intention flag
            // and isDo alone. Example: with isAdmin true, isDo true and an intention-enabled role,
            // the control is shown although the block above hid it.
            if (role != null && role.isIntentionState() && isDo) {
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.VISIBLE);
            } else {
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
            }

            // A participant with any ZGYY evidence never shows the intention control, whatever the
            // earlier steps decided.
            if (isZGYY) {
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
            }

            // In any other mode the action adapter stays empty.
            if (!isAdmin&&isDo) {
                doActionAdapter.setData(person_evidence);
            }

            // The video-ask control is shown only for non-admin users with permission while the
            // global Contacts.isVedioAsk flag is on; isDo plays no part.
            if (isAdmin||!mPermission || !Contacts.isVedioAsk) {
                ((PersonViewHolder) holder).tv_video_ask.setVisibility(View.GONE);
            } else {
                ((PersonViewHolder) holder).tv_video_ask.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setOnLongPersonClickListener(OnLongPersonClickListener longPersonClickListener) {
        this.onLongPersonClickListener = longPersonClickListener;
    }

    public void setOnPerDownLoadListener(OnPersonDownLoadEvidenceListener loadListener) {
        this.onPersonDownLoadEvidenceListener = loadListener;
    }

    public void setOnDecPersonEvidenListener(OnDecPersonEvidenListener listener) {
        this.onDecPersonEvidenListener = listener;
    }

    public void setUpPersonEvidenceListener(OnPersonUpEvidenceListener listener) {
        this.onPersonUpEvidenceListener = listener;
    }

    public void setOnPersonActionListener(OnDoPersonActionListener listener) {
        this.onDoPersonActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    /**
     * An inner, non-static class, so it can use the adapter's mContext for the dividers.
     * Decorations are added once when the holder is created, not on each bind, so they do not pile
     * up on recycled views.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_person_info;
        private RecyclerView rv_person_evidence;
        private RecyclerView rv_person_doAction;
        private TextView tv_subjective_intention;
        private TextView tv_modify_personinfo;
        private TextView tv_video_ask;

        public PersonViewHolder(View itemView) {
            super(itemView);
            rv_person_doAction = itemView.findViewById(R.id.rv_person_doAction);
            rv_person_evidence = itemView.findViewById(R.id.rv_person_evidence);
            rv_person_doAction.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            rv_person_evidence.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            tv_person_info = itemView.findViewById(R.id.tv_person_info);
            tv_modify_personinfo = itemView.findViewById(R.id.tv_modify_personinfo);
            tv_subjective_intention = itemView.findViewById(R.id.tv_subjective_intention);
            tv_video_ask = itemView.findViewById(R.id.tv_video_ask);
        }
    }

    public interface OnLongPersonClickListener {
        void OnLongPersonClick(RoleInfo info, RoleEvidence evidence);
    }

    public interface OnPersonUpEvidenceListener {
        void OnUpPersonEvidenceClick(RoleInfo info, RoleEvidence evidence, String type);
    }

    /**
     * The arguments pass straight through from the nested adapter's download callback: id, path,
     * type, encryption flag and key.
     */
    public interface OnPersonDownLoadEvidenceListener {
        void OnPersonDownLoadClick(Long Id, String FilePath, String type, boolean isenc, String skey);
    }

    public interface OnDecPersonEvidenListener {
        void OnDecPersonEvidenClick(String skey, String FilePath, String type);
    }

    public interface OnDoPersonActionListener {
        void OnDoPersonClick(RoleInfo info, Evidence evidence);
    }

    /**
     * Must be called before rows are bound for the intention control to get a click handler.
     */
    public void setOnSubjectiveIntentionListener(OnSubjectiveIntentionListener listener) {
        this.monSubjectiveIntentionListener = listener;
    }

    public void setOnModifyPersonInfoListener(OnModifyPersonInfoListener listener){
        this.monModifyPersonInfoListener=listener;
    }

    public interface OnSubjectiveIntentionListener {
        void OnSubjectiveIntention(View v, RoleInfo roleInfo);
    }

    public interface OnModifyPersonInfoListener{
        void OnModifyPersonInfo(View v,RoleInfo roleInfo);
    }

    public void setVedioAskListener(OnVideoAskListener listener) {
        this.onVideoAskListener = listener;
    }

    public interface OnVideoAskListener {
        void OnVedioAskClick(View v, RoleInfo roleInfo);
    }

}
