/*
 * Full-screen preview of one image: the path comes in the "filename" extra, is shown by an
 * IntensifyImageView, and the back icon finishes the activity.
 */
package com.business.tmoudle.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.business.R;

import me.kareluo.intensify.image.IntensifyImageView;

public class WebPreview extends AppCompatActivity {
    private String strpath;
    private IntensifyImageView intensify_image;
    private ImageView wback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or it throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The status bar color only takes effect when the window draws system bar backgrounds,
            // and setStatusBarColor needs API 21.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        setContentView(R.layout.webpreview);
        // The launching intent must carry extras, or getString is called on null and throws.
        strpath = getIntent().getExtras().getString("filename");
        intensify_image = (IntensifyImageView) findViewById(R.id.intensify_image);
        intensify_image.setImage(strpath);
        wback = (ImageView) findViewById(R.id.back);
        wback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebPreview.this.finish();
            }
        });
    }
}
