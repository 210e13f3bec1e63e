/*
 * Shows the completion step of the identity flow. It makes the progress header visible and labels
 * the first two steps "identity information" and "real-name authentication". It then turns the
 * step labels and all three step icons blue to mark every step done. All work happens in onCreate,
 * and nothing is read from the launching Intent.
 */
package com.lordevik.notarization.persionautnentication;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.topca.lordevik.R;

public class InformationFinishActivity extends Activity
{
    private LinearLayout persion_text_work;
    private TextView process;
    private TextView process_1;
    private TextView process_2;
    private TextView process_3;
    private ImageView img_btn2;
    private ImageView img_btn3;
    private ImageView img_btn4;
    private RelativeLayout rel_persion;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        persion_text_work=findViewById(R.id.persion_text_work);
        process=findViewById(R.id.process);
        process_1=findViewById(R.id.process_1);
        process_2=findViewById(R.id.process_2);
        process_3=findViewById(R.id.process_3);
        img_btn2=findViewById(R.id.img_btn2);
        img_btn3=findViewById(R.id.img_btn3);
        img_btn4=findViewById(R.id.img_btn4);
        rel_persion=findViewById(R.id.rel_persion);
        // Both header containers are switched to VISIBLE explicitly so the step header shows on
        // this screen.
        persion_text_work.setVisibility(View.VISIBLE);
        rel_persion.setVisibility(View.VISIBLE);
        //设置文字
        process.setText("身份信息");
        process_1.setText("实名认证");
        //设置文字颜色
        process_3.setTextColor(getResources().getColor(R.color.blue_text));
        process_1.setTextColor(getResources().getColor(R.color.blue_text));
        process_2.setTextColor(getResources().getColor(R.color.blue_text));
        //设置进图片
        img_btn2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_2_blue));
        img_btn4.setImageDrawable(getResources().getDrawable(R.mipmap.ic_3_blue));
        img_btn3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_4_blue));
    }
}
