/*
 * Shows message titles one at a time in a ViewFlipper. When there are two or more, it flips
 * automatically with a slide-up animation. Each title is a TextView that passes its own message to
 * the click listener. setTipMessage replaces all pages and decides whether flipping runs.
 */
package com.lordevik.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lordevik.base.responseBean.MessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息滚动条：每条消息显示标题，多条时每 3 秒向上翻一条，点击回调当前这条消息。
 */
public class TipView extends ViewFlipper {

    private static final int TIP_INTERVAL = 3000;//翻页间隔
    private static final int ANIM_DURATION = 500;//翻页动画时长

    /**
     * Kept in the same order as the child TextViews, one page per message.
     */
    private List<MessageResponse.Data> mTips = new ArrayList<>();
    private OnItemMessageClickListenter mListener;

    public TipView(Context context) {
        super(context);
        init();
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Interval and animations are set once in both constructors, so every page change uses them.
     */
    private void init() {
        setFlipInterval(TIP_INTERVAL);
        // The incoming page starts one view height below (1.0) and moves to its place (0). The
        // outgoing page moves from 0 up to one height above (-1), so together they scroll upward.
        setInAnimation(createAnimation(1.0f, 0f));
        setOutAnimation(createAnimation(0f, -1.0f));
    }

    private Animation createAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // 500 ms of sliding inside a 3000 ms interval leaves each title still for about 2.5
        // seconds.
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 设置要滚动的消息，替换原来的消息
     */
    public void setTipMessage(List<MessageResponse.Data> tips) {
        // Flipping is stopped and the old pages removed first, so a new list never mixes with old
        // views or keeps an old timer running.
        stopFlipping();
        removeAllViews();
        mTips.clear();
        // A null list leaves the view empty and not flipping.
        if (tips == null) {
            return;
        }
        mTips.addAll(tips);
        // Each click handler keeps its own data, so a click reports the message shown on that
        // page.
        for (final MessageResponse.Data data : mTips) {
            TextView textView = new TextView(getContext());
            textView.setText(data.getTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setTipMessage.
                    if (mListener != null) {
                        mListener.OnItemMessageClick(v, data);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // One message stays still; with zero messages there is nothing to flip.
        if (mTips.size() > 1) {
            startFlipping();
        }
    }

    /**
     * 设置消息点击监听
     */
    public void setItemMessageClick(OnItemMessageClickListenter listener) {
        this.mListener = listener;
    }

    /**
     * 点击了某条消息
     */
    public interface OnItemMessageClickListenter {
        void OnItemMessageClick(View view, MessageResponse.Data data);
    }
}
