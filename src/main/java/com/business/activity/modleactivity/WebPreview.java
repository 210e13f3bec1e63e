/*
 * Shows one image file in a zoomable view, with a back button that closes the screen.
 */
package com.business.activity.modleactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.business.R;
import com.business.view.swipeback.SwipeBackActivity;

import me.kareluo.intensify.image.IntensifyImageView;

public class WebPreview extends SwipeBackActivity {
    private IntensifyImageView intensify_image;
    private String strpath;
    private ImageView wback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpreview);
        // The starting intent must carry extras with a "filename" string, which is used as the
        // image path.
        strpath=getIntent().getExtras().getString("filename");

        intensify_image=(IntensifyImageView)findViewById(R.id.intensify_image);
        intensify_image.setImage(strpath);

        wback=(ImageView)findViewById(R.id.back);
        wback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebPreview.this.finish();
            }
        });
    }
}
