/*
 * Feeds a RecyclerView with Matter records followed by one extra status row at the end.
 * getItemCount adds that row, getItemViewType picks its type from the no-more and footer flags,
 * onCreateViewHolder inflates a matching layout, and onBindViewHolder fills only the record rows.
 * Each record's text is built by its appstyle branch (ZJ, CD or SMRZ) and split at startPosition
 * into a large dark heading and a small grey body, with an icon chosen from the record type. The
 * constructor reads the database handle and a manager flag once, and the flag adds a handler line
 * to each record.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.BaseApplication;
import com.business.base.baseModule.Alias;
import com.lordevik.base.baseModule.BusinessModel;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.responseBean.Matter;
import com.business.utils.DateUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.alibaba.fastjson.JSON;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class EvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Matter> lists = new ArrayList<>();
    /**
     * Taken from the application when the adapter is built; only the CD branch queries it.
     */
    DbManager db;
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;

    /**
     * mIsFooter and mNomore decide only the last row's type; their setters do not notify, so the
     * caller must refresh the list to see a change.
     */
    private boolean mIsFooter;
    private boolean mNoData;
    private boolean mNomore;
    private final int TYPE_NODATA = 3;
    /**
     * Read once in the constructor, so a later change to the stored preference is not seen by this
     * adapter.
     */
    boolean isDepManager;

    /**
     * Only the last position is a status row, and no-more takes priority over footer; with neither
     * flag set it is the no-data row. Example: 3 records give 4 rows, positions 0 to 2 are
     * TYPE_ITEM and position 3 is TYPE_NOMORE when mNomore is set. With an empty list, position 0
     * is the status row.
     */
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            if (mNomore) {
                return TYPE_NOMORE;
            } else if (mIsFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NODATA;
            }

        } else {
            return TYPE_ITEM;
        }
    }

    public void setmNoData(boolean mNoData) {
        this.mNoData = mNoData;
    }

    public void setNomore(boolean mNoMore) {
        this.mNomore = mNoMore;
    }

    /**
     * The manager flag defaults to false when the preference has never been stored.
     */
    public EvidenceAdapter(Context context) {
        mContext = context;
        db = BaseApplication.dbManager;
        isDepManager = (Boolean) SharedPreferencesUtils.getParam(context, "isManager", false);
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show after
     * the next notify.
     */
    public void setData(List<Matter> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Only matters while the no-more flag is false, because getItemViewType checks that flag
     * first.
     */
    public void isShowFooter(boolean isShow) {
        this.mIsFooter = isShow;
    }

    public boolean isFooter() {
        return mIsFooter;
    }

    private OnEvidenceItemClickListener mListener;

    public void setEvidenceItemClickListener(OnEvidenceItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than item, footer or no-more falls through to the no-data layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evidence, parent, false);
            holder = new EvidenceViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
            // Explicit params make the status row span the full width while wrapping its height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_NOMORE) {
            // type_nomore
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new NomoreFooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, parent, false);

            // The no-data view fills the parent in both directions, unlike the other status rows,
            // so it can take the whole list area.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            holder = new NoDataViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status rows carry no data and stay as inflated.
        if (holder instanceof EvidenceViewHolder) {
            final Matter data = lists.get(position);
            String mType, timeFix, modelName, name;
            SpannableStringBuilder style;
            // Defaults ensure that a record whose appstyle matches no branch gets empty text with
            // zero-length spans and no icon.
            timeFix = "";
            name = "";
            Drawable drawable = null;
            int startPosition = 0;
            String evidenceInfo = "";
            String auditStatus = "";
            // A null or unknown status hides the status label.
            if (data.getCheckStatus() != null) {
                // Every path sets the label text, even when it is hidden, so a recycled holder
                // never keeps another record's status.
                if ("1".equals(data.getCheckStatus())) {
                    auditStatus = "审核中";
                    ((EvidenceViewHolder) holder).tv_business_auditStatus.setVisibility(View.VISIBLE);
                } else if ("2".equals(data.getCheckStatus())) {
                    ((EvidenceViewHolder) holder).tv_business_auditStatus.setVisibility(View.VISIBLE);
                    auditStatus = "审核成功";
                } else if ("3".equals(data.getCheckStatus())) {
                    ((EvidenceViewHolder) holder).tv_business_auditStatus.setVisibility(View.VISIBLE);
                    auditStatus = "审核失败";
                } else {
                    ((EvidenceViewHolder) holder).tv_business_auditStatus.setVisibility(View.GONE);
                }
                ((EvidenceViewHolder) holder).tv_business_auditStatus.setText(auditStatus);
            } else {
                ((EvidenceViewHolder) holder).tv_business_auditStatus.setVisibility(View.GONE);
                ((EvidenceViewHolder) holder).tv_business_auditStatus.setText(auditStatus);
            }
            // For ZJ, the heading is the record name, or the model name when the name is null or
            // empty.
            if ("ZJ".equals(data.getAppstyle())) {

                if (data.getName()==null||"".equals(data.getName())){
                    name=data.getModelName();
                }else {
                    name = data.getName();
                }
                mType = data.getType();
                modelName = "";
                // The fix time comes from the first evidence only; with no evidences, timeFix
                // stays empty.
                if (data.getEvidences() != null && data.getEvidences().size() > 0) {
                    timeFix = data.getEvidences().get(0).getFixtime();
                    // A present stamp is formatted as a date, and an empty or null one becomes a
                    // placeholder label.
                    if (timeFix != null && !"".equals(timeFix))
                        timeFix = DateUtils.stampToDate(timeFix);
                    else timeFix = "证据未固定";
                }
                // These checks are not exclusive, so a later match overwrites the icon and label
                // of an earlier one. For example, a type containing both PZ and WY ends with the
                // webpage icon and label.
                if ("XCPZ".equals(mType) || mType.contains("PZ")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_image_48);
                    modelName = "拍照存证";
                }
                if ("XCLY".equals(mType) || mType.contains("LY")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_record_48);
                    modelName = "录音存证";
                }
                if ("XCLX".equals(mType) || mType.contains("LX")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_video_48);
                    modelName = "录像存证";
                }
                // DHLY and YDLY share one call icon taken from the com.business resources and
                // differ only in label.
                if ("DHLY".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(com.business.R.mipmap.ic_call_48);
                    modelName = "电话录音";
                }
                if ("YDLY".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(com.business.R.mipmap.ic_call_48);
                    modelName = "移动录音";
                }
                if ("WYCZ".equals(mType) || mType.contains("WY") || mType.contains("JT") || data.getModelName().equals("网页取证")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_webpage_48);
                    modelName = "网页存证";
                }
                // The heading span covers the first name.length() characters, so the
                // evidence_content format must begin with the name for the name alone to be large
                // and dark.
                evidenceInfo = String.format(mContext.getString(R.string.evidence_content), name, modelName, timeFix);
                startPosition = name.length();
            } else if ("CD".equals(data.getAppstyle())) {
                // In the CD branch, the type chooses only the icon; an unmatched type leaves no
                // icon.
                mType = data.getType();
                modelName = "";

                if ("SMRZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_person_info_48);

                } else if ("XCZFQZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_law_enforcement_48);

                } else if ("BXGZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_insurance_48);

                } else if ("CDHTGZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_car_48);

                } else if ("ZFWSSD".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_law_enforcement_48);

                } else if ("SFQCQZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_judicial_demolitions_48);

                } else if ("QLZXZM".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_prove_48);

                } else if ("YYQZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_phone_48);

                } else if ("SPJDQZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_homepage_video);

                } else if ("WYCZ".equals(mType)) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_webpage_48);

                }
                // Finds the current user's model entry by the record's model id and the stored
                // uid; the result only picks the label for the number line.
                try {
                    UsableModelBean usableModelBean
                            = db.selector(UsableModelBean.class).where("customerModelId", "=",
                            Long.valueOf(data.getModelId())).and("uid", "=", SharedPreferencesUtils.getParam(mContext, "uid", "").toString())
                            .findFirst();
                    // For CDHTGZ and BXGZ, the first line is the number, labelled with the model's
                    // alias when an entry is found or with a default label when it is not. An
                    // entry with a null alias leaves the number out.
                    if ("CDHTGZ".equals(mType)
                            || "BXGZ".equals(mType)) {
                        if (!"".equals(data.getNo())) {
                            if (usableModelBean != null) {
                                BusinessModel m = JSON.parseObject(usableModelBean.getPredefineModel(), BusinessModel.class);
                                Alias a = m.getEntityInfo().getAlias();
                                if (a != null) {
                                    evidenceInfo += a.getNo() + ":" + data.getNo() + "\n";
                                }
                            } else {
                                evidenceInfo += "编号:" + data.getNo() + "\n";
                            }
                        }
                    } else {
                        // For other CD types, the first line is the name and address joined by a
                        // dash, or the name alone when the address is null or empty.
                        if (!"".equals(data.getName())) {
                            evidenceInfo += data.getName();
                            if (!"".equals(data.getAddress()) && data.getAddress() != null) {
                                evidenceInfo += "-" + data.getAddress() + "\n";
                            } else {
                                evidenceInfo += "\n";
                            }
                        }
                    }
                    // Everything built so far is the heading. Example: name "A" and address "B"
                    // give "A-B\n", so startPosition is 4 and the later lines are small and grey.
                    startPosition = evidenceInfo.length();
                    if (!"".equals(data.getModelName())) {
                        evidenceInfo += "业务类型:" + data.getModelName() + "\n";
                    }
                    if (!"".equals(data.getCreateTime())) {
                        evidenceInfo += "办理时间:" + data.getCreateTime();
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }


            } else if ("SMRZ".equals(data.getAppstyle())) {
                // For SMRZ, the text is the name and a dash, the card number, then the model and
                // time lines.
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_person_info_48);
                name = data.getName() == null ? "" : data.getName();
                String card = data.getNo();
                timeFix = data.getCreateTime();
                modelName = data.getModelName();


                if (!"".equals(name)) {
                    evidenceInfo += name + "-";
                }
                if (!"".equals(card)) {
                    evidenceInfo += card + "\n";
                }
                if (!"".equals(modelName)) {
                    evidenceInfo += "业务类型:" + modelName + "\n";
                }
                if (!"".equals(timeFix)) {
                    evidenceInfo += "办理时间:" + timeFix;
                }
                // Only the name is large, not the dash. Example: name "Li" and card "123" give
                // "Li-123\n…" with startPosition 2.
                startPosition = name.length();
            }


            // Added after startPosition was fixed, so the handler line always falls in the small
            // grey part.
            if (isDepManager) {

                evidenceInfo += "\n";
                evidenceInfo += "业务办理人员:" + data.getClerkUserName();
            }
            style = new SpannableStringBuilder(evidenceInfo);
            // The true argument makes sizes dip-scaled: 16 for the heading and 12 for the rest,
            // each paired with its own colour span.
            style.setSpan(new AbsoluteSizeSpan(16, true), 0, startPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, startPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(12, true), startPosition, evidenceInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#b6b6b6")), startPosition, evidenceInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((EvidenceViewHolder) holder).tv_evidence.setLineSpacing(2.0f, 1.0f);
            ((EvidenceViewHolder) holder).tv_evidence.setText(style);
            ((EvidenceViewHolder) holder).tv_evidence.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // A click handler is attached only if a listener is set at bind time; it reports the
            // record captured for this position.
            if (mListener != null) {
                ((EvidenceViewHolder) holder).item_evidence.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemClick(data);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // One slot is always added after the list for the status row. For example, 10 items give
        // 11 rows.
        return lists.size() + 1;
    }


    public interface OnEvidenceItemClickListener {

        public abstract void onItemClick(Matter item);

    }

    /**
     * Inner class whose three views are filled by the ViewBinding class through ButterKnife.bind
     * in its constructor.
     */
    class EvidenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_evidence)
        TextView tv_evidence;
        @BindView(R.id.item_evidence)
        RelativeLayout item_evidence;
        @BindView(R.id.tv_business_auditStatus)
        TextView tv_business_auditStatus;

        public EvidenceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds no fields; its view is whichever layout onCreateViewHolder inflated for the footer
     * type.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View root) {
            super(root);

        }
    }

    /**
     * 没有更多数据时的布局
     */
    public static class NomoreFooterViewHolder extends RecyclerView.ViewHolder {

        public NomoreFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the full-size no-data layout, which is shown only when neither the no-more nor the
     * footer flag is set.
     */
    public static class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
