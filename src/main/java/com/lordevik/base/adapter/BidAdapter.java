/*
 * Shows car-loan proof rows in a RecyclerView, followed by one trailing footer row. getItemCount
 * adds one to the list size. getItemViewType gives the last position either a loading footer or a
 * no-more footer, depending on setNomore, and onBindViewHolder fills only item rows. Each row's
 * action label and click target depend on a role code read from shared preferences and on the
 * row's result code.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.responseBean.CarLoanProofListResponse;
import com.lordevik.salesMan.bidManagement.widget.CarLoanProofDetailActivity;
import com.lordevik.salesMan.bidManagement.widget.RecordListActivity;
import com.business.utils.DateUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.R;

import java.util.ArrayList;
import java.util.List;

public class BidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so before setData getItemCount is 1 and only the footer shows. Passing null to
     * setData would make getItemCount fail on size.
     */
    private List<CarLoanProofListResponse.Data> lists = new ArrayList<>();
    /**
     * setNomore does not notify the adapter, so the footer type changes only when the list is next
     * refreshed.
     */
    private boolean mNomore;
    private Context mcontext;
    private boolean mIsFooter;
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;

    public BidAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void setNomore(boolean nomore) {
        mNomore = nomore;
    }

    public void isShowFooter(boolean isShowFooter) {
        this.mIsFooter = isShowFooter;
    }

    public boolean isFooter() {
        return mIsFooter;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list appear here
     * only after another notify.
     */
    public void setData(List<CarLoanProofListResponse.Data> receCaseListResult) {
        this.lists = receCaseListResult;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 items getItemCount is 11, so position 10 is the footer and positions 0
        // to 9 are items.
        if (position + 1 == getItemCount()) {//最后一个View
            if (mNomore) {//显示末尾数据
                return TYPE_NOMORE;
            } else {
                return TYPE_FOOTER;
            }
        } else {//正常订单
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_manage, parent, false);
            holder = new BidViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // Footer layouts are inflated without a parent, so their layout params are set by hand
            // to span the width. The item layout takes its params from the parent instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.topca.lordevik.R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new BidAdapter.FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.topca.lordevik.R.layout.no_more_layout, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new BidAdapter.NomoreFooterViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BidViewHolder) {
            // Only item positions reach here, running from 0 to size minus 1, so get never reaches
            // the footer position.
            CarLoanProofListResponse.Data data = lists.get(position);
            int roleCode = (int) SharedPreferencesUtils.getParam(mcontext,"roleCode",0);
            ((BidViewHolder) holder).bid_detail_txt.setText(((BidViewHolder) holder).bid_detail_label);
            // The detail label was just reset to its layout text, because a recycled holder may
            // still show the edit text set in the other branch.
            if (roleCode == 1) {
                // equals is called on the result code, so a null code throws. With role 1, code
                // "1" clears any recycled click listener on the action, and any other code opens
                // the detail screen with only the id.
                if (data.getResultCode().equals("1")) {
                    ((BidViewHolder) holder).bid_do_txt.setText("待录制");
                    ((BidViewHolder) holder).bid_do_txt.setOnClickListener(null);
                } else {
                    ((BidViewHolder) holder).bid_do_txt.setText(com.topca.lordevik.R.string.view_details);
                    ((BidViewHolder) holder).bid_do_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mcontext, CarLoanProofDetailActivity.class);
                            intent.putExtra("id", data.getId());
                            mcontext.startActivity(intent);
                        }
                    });
                }
            } else {
                // For every other role, code "1" opens the recording list with the id as ctpId and
                // relabels the detail text. Any other code opens the detail screen with the result
                // code as type and the id.
                if (data.getResultCode().equals("1")) {
                    ((BidViewHolder) holder).bid_do_txt.setText("去录制");
                    ((BidViewHolder) holder).bid_detail_txt.setText("编辑");
                    ((BidViewHolder) holder).bid_do_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mcontext, RecordListActivity.class);
                            intent.putExtra("ctpId", data.getId());
                            mcontext.startActivity(intent);
                        }
                    });
                } else {
                    ((BidViewHolder) holder).bid_do_txt.setText(com.topca.lordevik.R.string.view_details);
                    ((BidViewHolder) holder).bid_do_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mcontext, CarLoanProofDetailActivity.class);
                            intent.putExtra("type", data.getResultCode());
                            intent.putExtra("id", data.getId());
                            mcontext.startActivity(intent);
                        }
                    });
                }
            }
            ((BidViewHolder) holder).bid_number_txt.setText(data.getOrderno());
            ((BidViewHolder) holder).bid_project_txt.setText(data.getItem());
            ((BidViewHolder) holder).client_name_txt.setText(data.getPrincipals());
            // applyTime must be a numeric string, or parseLong throws. It is divided by 1000
            // before formatting, so 1500000000000 becomes 1500000000.
            final long time = Long.parseLong(data.getApplyTime().trim());
            ((BidViewHolder) holder).trustee_name_txt.setText(data.getTrustee());
            ((BidViewHolder) holder).bid_time_txt.setText(DateUtils.timedate(String.valueOf(time / 1000)));
            ((BidViewHolder) holder).bid_type_txt.setText(data.getResultText());
            ((BidViewHolder) holder).item_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, CarLoanProofDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("type", data.getResultCode());
                    mcontext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is always added for the footer, so 10 items give 11.
        return lists.size() + 1;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor. bid_detail_label keeps the
     * layout's original detail text so binding can restore it on reuse.
     */
    public class BidViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.topca.lordevik.R.id.bid_type)
        TextView bid_type_txt;
        @BindView(com.topca.lordevik.R.id.bid_project)
        TextView bid_project_txt;
        @BindView(com.topca.lordevik.R.id.client_name)
        TextView client_name_txt;
        @BindView(com.topca.lordevik.R.id.trustee_name)
        TextView trustee_name_txt;
        @BindView(com.topca.lordevik.R.id.bid_time)
        TextView bid_time_txt;
        @BindView(com.topca.lordevik.R.id.bid_number)
        TextView bid_number_txt;
        @BindView(com.topca.lordevik.R.id.bid_detail)
        TextView bid_detail_txt;
        @BindView(com.topca.lordevik.R.id.bid_do)
        TextView bid_do_txt;
        @BindView(com.topca.lordevik.R.id.item_contact)
        LinearLayout item_contact;
        CharSequence bid_detail_label;

        public BidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must run after bind, since bid_detail_txt is null before it.
            bid_detail_label = bid_detail_txt.getText();
        }
    }

    /**
     * Footer holders carry no fields. The row only shows the inflated footer layout and
     * onBindViewHolder skips it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NomoreFooterViewHolder extends RecyclerView.ViewHolder {

        public NomoreFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
