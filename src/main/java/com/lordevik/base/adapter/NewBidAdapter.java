/*
 * Shows a list of Matter records as bid rows in a RecyclerView, followed by exactly one extra
 * status row. getItemCount reports the list size plus one. getItemViewType gives that last slot
 * one of three status types, chosen from the flags set by setNomore and isShowFooter.
 * onCreateViewHolder inflates a layout for the chosen type, and onBindViewHolder fills only the
 * bid rows. It builds each row's text from the status code, the application style and the admin
 * flag. Clicks on a row or its look button are passed to the OnBidItemListener together with the
 * row's Matter.
 */
package com.lordevik.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.responseBean.Matter;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

public class NewBidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mcontext;
    private List<Matter> lists = new ArrayList<>();
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder; any value other
     * than item, footer or no-more gets the no-data layout.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;
    private int Type;
    private boolean isAdmin = false;
    private int manger_flag;
    private boolean mIsFooter;
    private boolean mNomore;
    private boolean mNoData;
    private Callback mCallback;
    private OnBidItemListener mlistener;

    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

    public interface Callback {
        public void click(View view);
    }

    public NewBidAdapter(Context context) {
        mcontext = context;
    }

    /**
     * The list is stored as given, not copied, and getItemCount calls size() on it, so it must not
     * be null; isAdmin decides which lines the row text contains.
     */
    public NewBidAdapter(Context context, int type, boolean is_admin, int manger_flag, List<Matter> list) {
        mcontext = context;
        this.Type = type;
        this.isAdmin = is_admin;
        this.manger_flag = manger_flag;
        this.lists = list;
    }

    /**
     * Only stores the flag; the status row changes type only after the adapter is notified again,
     * for example by setData.
     */
    public void setNomore(boolean b) {
        mNomore = b;
    }

    /**
     * Replaces the list reference and redraws every row, which also re-evaluates the status row's
     * type from the current flags.
     */
    public void setData(List<Matter> list) {
        this.lists = list;
        notifyDataSetChanged();
    }

    public void setmNoData(boolean nodata) {
        mNoData = nodata;
    }

    /**
     * Like setNomore, this does not notify, so call it before setData for the change to show on
     * that refresh.
     */
    public void isShowFooter(boolean isShowFooter) {
        mIsFooter = isShowFooter;
    }

    public boolean isFooter() {
        return mIsFooter;
    }

    /**
     * Example: with 3 matters the count is 4, positions 0 to 2 are TYPE_ITEM and position 3 is the
     * status row. There, mNomore wins over mIsFooter, and with both false it is TYPE_NODATA. An
     * empty list yields a single status row at position 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            if (mNomore) {
                return TYPE_NOMORE;
            }
            return mIsFooter ? TYPE_FOOTER : TYPE_NODATA;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder = null;
        if (viewType == TYPE_ITEM) {
            // Inflating against the parent without attaching gives the row the RecyclerView's
            // layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newbid, parent, false);
            viewholder = new BidViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // Status layouts are inflated with no parent, so their width and height params are set
            // explicitly here.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            viewholder = new FooterViewHolder(view);
        } else if (viewType == TYPE_NOMORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            viewholder = new NomoreFooterViewHolder(view);
        } else {
            // The no-data view fills the parent in both directions, while the footer and no-more
            // views only wrap their height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewholder = new NoDataViewHolder(view);
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Status rows carry no data, and returning here keeps lists.get from being called with the
        // extra index, which equals the list size.
        if (!(holder instanceof BidViewHolder)) {
            return;
        }
        final Matter data = lists.get(position);
        String type = "";
        // Status codes "5" to "9" map to fixed labels; any other code, or null, leaves the label
        // empty.
        if ("5".equals(data.getStatus())) {
            type = "待受理";
        } else if ("6".equals(data.getStatus())) {
            type = "拒绝受理";
        } else if ("7".equals(data.getStatus())) {
            type = "已受理";
        } else if ("8".equals(data.getStatus())) {
            type = "出证";
        } else if ("9".equals(data.getStatus())) {
            type = "终止出证";
        }
        // Null fields become empty strings so the concatenations below never print the text
        // "null".
        String orderNo = data.getOrderno() == null ? "" : data.getOrderno();
        final String matterName = data.getModelName() == null ? "" : data.getModelName();
        String participator = data.getParticipator() == null ? "" : data.getParticipator();
        String handletime = data.getNotary_dtime() == null ? "" : data.getNotary_dtime();
        String name = data.getClerkUserName() == null ? "" : data.getClerkUserName();

        ((BidViewHolder) holder).tv_bid_number.setText(orderNo);
        ((BidViewHolder) holder).tv_bid_type.setText(type);
        String mContent = "";
        // For style "CD" the text is the project line, then the participator line if it is
        // non-empty, then the time line. The time line ends in a newline only for admins, because
        // an applicant line is appended after it at the end.
        if ("CD".equals(data.getAppstyle())) {
            mContent = mContent + "申办项目:" + matterName + "\n";
            if (participator != null && !"".equals(participator)) {
                mContent += "参与人:" + participator + "\n";
            }
            if (isAdmin) {
                mContent += "申办时间:" + handletime + "\n";
            } else {
                mContent += "申办时间:" + handletime;
            }

        } else if ("ZJ".equals(data.getAppstyle())) {
            // For style "ZJ" the notary type code picks a label, and unknown or null codes fall
            // back to the default label. Rows of any other style get no lines here, so admins see
            // only the applicant line and other users see an empty text.
            String notaryType = "";
            if ("BQ".equals(data.getNotary_type())) {
                notaryType = "保全证据公证";
            } else if ("QZGZ".equals(data.getNotary_type())) {
                notaryType = "赋予强制执行公证";
            } else if ("HTGZ".equals(data.getNotary_type())) {
                notaryType = "合同公证";
            } else {
                notaryType = "无";
            }
            mContent = mContent + "公证事项:" + notaryType + "\n";
            if (isAdmin) {
                mContent = mContent + "申办时间:" + handletime + "\n";
            } else {
                mContent = mContent + "申办时间:" + handletime;
            }
        }
        // Example: an admin viewing a "ZJ" row gets three lines: matter, time and applicant.
        if (isAdmin) {
            mContent = mContent + "申办人:" + name;
        }
        ((BidViewHolder) holder).tv_content.setText(mContent);

        // Listeners are attached at bind time only when mlistener is already set, so a listener
        // set later reaches rows only after they are rebound. Both views report the same data, and
        // the view argument tells them apart.
        if (mlistener != null) {
            ((BidViewHolder) holder).ly_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.OnBidItem(v, data);
                }
            });
            ((BidViewHolder) holder).tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.OnBidItem(v, data);
                }
            });
        }

    }

    public void setBidItemListener(OnBidItemListener listener) {
        mlistener = listener;
    }

    public interface OnBidItemListener {
        void OnBidItem(View view, Matter data);
    }

    /**
     * The count is always the list size plus one extra slot for the status row.
     */
    @Override
    public int getItemCount() {
        return lists.size() + 1;
    }

    /**
     * An inner, non-static class whose annotated fields are assigned by the generated
     * NewBidAdapter$BidViewHolder_ViewBinding through ButterKnife.bind.
     */
    public class BidViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bid_number)
        TextView tv_bid_number;
        @BindView(R.id.bid_type)
        TextView tv_bid_type;
        @BindView(com.business.R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_look)
        TextView tv_look;
        @BindView(R.id.ly_item)
        LinearLayout ly_item;


        public BidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The three status holders have no fields, because their layouts are shown as inflated and
     * never bound.
     */
    public static class NomoreFooterViewHolder extends RecyclerView.ViewHolder {

        public NomoreFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
