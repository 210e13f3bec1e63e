/*
 * Success screen shown after a lender is added. On Lollipop and later it colours the status bar,
 * and it has two buttons. One opens MainActivity with an index extra of 1, and the other opens a
 * new AddLenderActivity form. Neither button finishes this screen.
 */
package com.lordevik.notarization.carLoan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.ui.acticity.MainActivity;
import com.topca.lordevik.R;

public class AddLenderSuccessActivity extends AppCompatActivity {
    @BindView(R.id.back_btn)
    Button back_btn;
    @BindView(R.id.continue_add_btn)
    Button continue_add_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // The status bar colour set below only takes effect when the window draws the system
            // bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        setContentView(R.layout.add_load_person_success_layout);
        ButterKnife.bind(this);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddLenderSuccessActivity.this, MainActivity.class);
                // The value 1 is passed under the key "index" for MainActivity to read.
                intent.putExtra("index",1);
                startActivity(intent);
            }
        });
        continue_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent=new Intent(AddLenderSuccessActivity.this, AddLenderActivity.class);
                    startActivity(intent);
                }
        });
    }
}
