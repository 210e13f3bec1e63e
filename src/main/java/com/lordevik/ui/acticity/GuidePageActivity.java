/*
 * Shows a guide page titled 应用取证 with a back icon and a close icon. Leaving by the back key or by
 * either icon reports ("", "guidepage") to a BRInteraction listener held in a static field, then
 * finishes. setBRInteractionListener must be called before any of these can happen.
 */
package com.lordevik.ui.acticity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.inter_face.BRInteraction;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class GuidePageActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView back, close_guide;
    private FrameLayout titie;
    private TextView titlename;
    /**
     * Static, so one listener is shared by every instance and stays set after this screen closes.
     */
    private static BRInteraction brInteraction1;


    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteraction1 = brInteraction;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guiding_page);
        // The title bar's id comes from cc.solart.turbo.R, while the other ids come from this
        // app's R.
        titie = (FrameLayout) findViewById(cc.solart.turbo.R.id.title);
        titie.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("应用取证");
        titlename.setTextColor(getResources().getColor(com.chaychan.library.R.color.white));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        close_guide=(ImageView)findViewById(R.id.close_guide);
        close_guide.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here. Auto-repeat events, whose
        // repeat count is above 0, fall through to the default handling. Returning true consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            brInteraction1.setFilename("", "guidepage");
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Both back and close_guide use this listener, so either one reports and finishes without
        // checking the view id.
        brInteraction1.setFilename("", "guidepage");
        finish();
    }
}
