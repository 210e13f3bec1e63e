/*
 * Compound step-indicator view that inflates flow_view_layout into itself, binds its children with
 * ButterKnife, then reads the flowStyle attribute to highlight steps in blue. Value 1 colours the
 * first label and first icon. Value 2 colours process_1, the connector pair view_01/view_02 and
 * the second icon. Value 3 colours both later labels, both connector pairs and the second and
 * third icons. Any other value, including the default 0, leaves the layout as inflated. Every
 * constructor stores its arguments and calls init, so styling happens once, at construction.
 */
package com.lordevik.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topca.lordevik.R;

/**
 * 流程控件
 */

public class FlowView extends RelativeLayout {

    /**
     * These fields are filled by ButterKnife.bind in init and are null before that call.
     */
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.view_01) View view_01;
    @BindView(R.id.view_02) View view_02;
    @BindView(R.id.view_11) View view_11;
    @BindView(R.id.view_12) View view_12;
    @BindView(R.id.img_btn1) ImageView img_btn1;
    @BindView(R.id.img_btn2) ImageView img_btn2;
    @BindView(R.id.img_btn3) ImageView img_btn3;
    @BindView(R.id.process_1) TextView process_1;
    @BindView(R.id.process_2) TextView process_2;

    /**
     * Kept so init, which runs from the constructors, can inflate the layout and resolve colours.
     */
    private Context context;
    /**
     * Stays null for the one-argument constructor, so the styled attributes fall back to defaults
     * and flowStyle reads 0.
     */
    private AttributeSet attributeSet;

    /**
     * With programmatic construction no attributes are supplied, so no step is highlighted.
     */
    public FlowView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        init();
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attributeSet = attrs;
        init();
    }

    @TargetApi(21)
    public FlowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attributeSet = attrs;
        init();
    }

    public void init(){
        // Passing this as the root attaches the layout's children to the view itself. This must
        // happen before bind, so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.flow_view_layout, this);
        ButterKnife.bind(this);
        TypedArray ta = context.obtainStyledAttributes(
                attributeSet, R.styleable.FlowView);
        if(ta != null){
            // Values 1, 2 and 3 each highlight progressively more of the flow. For example, 3
            // colours both connector pairs, while 2 colours only the first pair.
            int styleFlag = ta.getInt(R.styleable.FlowView_flowStyle, 0);

            if (styleFlag == 1){
                process.setTextColor(ContextCompat.getColor(context,R.color.blue_text_color));
                img_btn1.setImageResource(R.mipmap.ic_1_blue);

            }else if (styleFlag == 2){
                process_1.setTextColor(ContextCompat.getColor(context,R.color.blue_text_color));
                view_01.setBackgroundColor(ContextCompat.getColor(context, com.business.R.color.blue_bg));
                view_02.setBackgroundColor(ContextCompat.getColor(context, com.business.R.color.blue_bg));

                img_btn2.setImageResource(R.mipmap.ic_2_blue);
            }else if (styleFlag == 3){
                process_1.setTextColor(ContextCompat.getColor(context,R.color.blue_text_color));
                process_2.setTextColor(ContextCompat.getColor(context,R.color.blue_text_color));
                view_01.setBackgroundColor(ContextCompat.getColor(context, com.business.R.color.blue_bg));
                view_02.setBackgroundColor(ContextCompat.getColor(context, com.business.R.color.blue_bg));
                view_11.setBackgroundColor(ContextCompat.getColor(context, com.business.R.color.blue_bg));
                view_12.setBackgroundColor(ContextCompat.getColor(context, com.business.R.color.blue_bg));

                img_btn2.setImageResource(R.mipmap.ic_2_blue);
                img_btn3.setImageResource(R.mipmap.ic_3_blue);
            }
            // Recycle returns the array to the system; no value may be read from ta after this.
            ta.recycle();
        }



    }
}
