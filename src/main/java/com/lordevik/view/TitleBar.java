/*
 * Title bar compound view that inflates titlebar_layout, binds its children and configures them
 * from TitleBar XML attributes at construction. The back icon finishes the hosting Activity. When
 * titleBar_b_home is true, it first starts LoginActivity and then finishes. The title text always
 * comes from its attribute, the left title is shown only when non-empty, and back visibility
 * follows titleBar_a_showBack. setTitle and setLeftTile replace those texts later.
 */
package com.lordevik.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.ui.acticity.LoginActivity;
import com.topca.lordevik.R;

/**
 * 自定义TitleBar
 */

public class TitleBar extends RelativeLayout {

    @BindView(R.id.title_id) TextView title_txt;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.title_left) TextView tv_title_left;

    /**
     * Null for the one-argument constructor, so every attribute takes its default: back is shown
     * and just finishes.
     */
    private AttributeSet matts;
    /**
     * Resource id read from titleBar_e_icon, defaulting to ic_add_human.
     */
    private int icon;
    @BindView(R.id.im_right) ImageView im_right;
    @BindView(R.id.tv_save) TextView tv_save;
    /**
     * The back handlers cast this to Activity, so the view must be created with an Activity
     * context or a click throws ClassCastException.
     */
    private Context mContext;

    public TitleBar(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.matts = attrs;
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.matts = attrs;
        init();
    }

    /**
     * Works only after construction, since init binds title_txt.
     */
    public void setTitle(String title){
        title_txt.setText(title);
    }

    public void setLeftTile(String leftTile){
        tv_title_left.setText(leftTile);
    }

    @TargetApi(21)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        this.matts = attrs;
        init();
    }
    public void init(){
        // The layout must be inflated into this view before bind can find the ids.
        LayoutInflater.from(mContext).inflate(R.layout.titlebar_layout, this);
        ButterKnife.bind(this);
        TypedArray typedArray = mContext.obtainStyledAttributes(matts, R.styleable.TitleBar);
        if (typedArray != null){
            String title = typedArray.getString(R.styleable.TitleBar_titleBar_f_title);
            String title_left= typedArray.getString(R.styleable.TitleBar_titleBar_g_titleLeft);
            Boolean show = typedArray.getBoolean(R.styleable.TitleBar_titleBar_a_showBack, true);
            Boolean home = typedArray.getBoolean(R.styleable.TitleBar_titleBar_b_home, false);
            typedArray.getBoolean(R.styleable.TitleBar_titleBar_c_showRight, false);
            typedArray.getString(R.styleable.TitleBar_titleBar_d_rightText);
            icon = typedArray.getResourceId(R.styleable.TitleBar_titleBar_e_icon, R.mipmap.ic_add_human);
            // All needed values are copied into locals before recycle, because the array must not
            // be read afterward.
            typedArray.recycle();
            // titleBar_b_home defaults to false, so the plain finishing handler is the usual case.
            if (home){
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // LoginActivity is started before the current screen finishes, so the user
                        // lands there rather than on the previous screen.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        ((Activity)mContext).startActivity(intent);
                        ((Activity) mContext).finish();
                    }
                });
            }else {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((Activity)mContext).finish();
                    }
                });
            }
            // A missing title attribute gives null, which leaves the title empty.
            title_txt.setText(title);
            // A null or empty left title keeps the label's visibility exactly as the layout
            // defines it.
            if (!(title_left==null) && !"".equals(title_left)){

                tv_title_left.setVisibility(View.VISIBLE);
                tv_title_left.setText(title_left);
            }
            // showBack defaults to true. GONE also frees the icon's space in the layout.
            if (show){
                back.setVisibility(View.VISIBLE);
            }else {
                back.setVisibility(View.GONE);
            }

        }
    }
}
