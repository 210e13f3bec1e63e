/*
 * Shows a guide screen under a blue title bar and lets the user leave it three ways: the title's
 * back arrow, the close image or the hardware back key. Each of these paths sets result code 1000
 * before finishing, so a caller that started it for a result gets the same code whichever way it
 * was closed.
 */
package com.lordevik.salesMan.home;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.topca.lordevik.R;

public class GuidePageActivity extends Activity implements View.OnClickListener {
    private FrameLayout titie;
    private TextView titlename;
    private ImageView back;
    private ImageView close_guide;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Colouring the status bar needs API 21 or later; on older devices the bar keeps its
            // default colour and the rest of the setup still runs.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
            }
        setContentView(R.layout.guiding_page);
        titie= (FrameLayout) findViewById(cc.solart.turbo.R.id.title);
        titie.setBackgroundColor(getResources().getColor
                (R.color.titleblue));//设置该页面title为蓝色

        titlename= (TextView) findViewById(R.id.title_id);
        titlename.setText("应用取证");
        titlename.setTextColor(getResources().getColor(R.color.white));

        back= (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        close_guide = (ImageView) findViewById(R.id.close_guide);
        close_guide.setOnClickListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, so holding the key does not repeat finish;
        // other keys fall through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            setResult(1000);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.setResult(1000);
                break;
            case R.id.close_guide:
                this.setResult(1000);
                break;
        }
        // finish sits outside the switch, so it runs for every view using this listener; only the
        // back and close views are registered, and both set 1000 first.
        finish();
    }
}
