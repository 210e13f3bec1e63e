/*
 * Tab-bar button that inflates menu_tab_button, binds its container, icon and label, and reads
 * default and selected icons, label text and index from XML attributes. Tapping the container
 * while the button is unselected switches it to the selected look, then reports the button and its
 * index to the registered listener. Taps while it is already selected do nothing. The class never
 * deselects itself, so the caller must call setUnSelected on the other tabs.
 */
package com.lordevik.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.utils.StringUtil;
import com.topca.lordevik.R;

public class MenuTabButton extends FrameLayout {
    /**
     * Receives the tapped button and its tabIndex attribute value.
     */
    public interface OnMenuTabClickListener {
        public void onMenuTabClick(MenuTabButton menuTabButton, int index);
    }

    @BindView(R.id.menu_tab_button)
    LinearLayout linearLayoutButton;
    @BindView(R.id.menu_tab_button_icon)
    ImageView imageViewIcon;
    @BindView(R.id.menu_tab_button_text)
    TextView textViewText;

    /**
     * Drawable resource ids. When the attributes are absent, they fall back to the home tab icons.
     */
    private int iconDefault;
    private int iconSelected;
    /**
     * Comes from tabIndex and defaults to 0, so buttons without the attribute all report 0.
     */
    private int index;

    /**
     * Public flag that the click handler checks; code outside the class can also change it.
     */
    public boolean onSelected = false;

    private OnMenuTabClickListener onMenuTabClickListener;

    private Context context;
    private AttributeSet attrs;

    public MenuTabButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MenuTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public MenuTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    @TargetApi(21)
    public MenuTabButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.menu_tab_button, this);
        ButterKnife.bind(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuTabButton);

        this.iconDefault = ta.getResourceId(R.styleable.MenuTabButton_iconDefault, R.mipmap.ic_tab_bar_home_normal);
        this.iconSelected = ta.getResourceId(R.styleable.MenuTabButton_iconSelected, R.mipmap.ic_tab_bar_home_sel);

        if (ta != null) {
            String text = ta.getString(R.styleable.MenuTabButton_tabText);
            // A missing or empty tabText keeps whatever text the layout defines.
            if(!StringUtil.isNullOrEmpty(text)) {
                textViewText.setText(text);
            }
            this.index = ta.getInt(R.styleable.MenuTabButton_tabIndex, 0);
            ta.recycle();

            // Every button starts with its default icon; only setSelected switches the look.
            imageViewIcon.setImageResource(this.iconDefault);

            linearLayoutButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Re-tapping the selected tab neither changes the look nor notifies the
                    // listener again.
                    if(onSelected == false){
                        // The selected look is applied first, so the listener already sees
                        // onSelected as true.
                        setSelected();
                        if(onMenuTabClickListener != null){
                            onMenuTabClickListener.onMenuTabClick(MenuTabButton.this, index);
                        }
                    }
                }
            });
        }
    }

    /**
     * A no-argument overload, separate from View.setSelected(boolean); it does not touch the
     * View's own selected state.
     */
    public void setSelected(){
        this.onSelected = true;
        this.imageViewIcon.setImageResource(this.iconSelected);
        this.textViewText.setTextColor(ContextCompat.getColor(context,R.color.blue_text_color1));
    }

    public void setUnSelected(){
        this.onSelected = false;
        this.imageViewIcon.setImageResource(this.iconDefault);
        // The unselected text colour comes from the business module's resources, not this app's.
        this.textViewText.setTextColor(ContextCompat.getColor(context, com.business.R.color.black));
    }

    /**
     * Only one listener is held; a new call replaces the old one, and passing null stops
     * notifications.
     */
    public void setOnMenuTabClickListener(OnMenuTabClickListener listener){
        this.onMenuTabClickListener = listener;
    }
}
