/*
 * Shows a confirmation screen with the order number from the starting intent and offers three ways
 * out. The back arrow only closes the screen. The two buttons each store a tab index in shared
 * preferences, open the main screen with the same index as an intent extra, and then close this
 * screen.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.R;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.lordevik.utils.SharedPreferencesUtils;

public class ChuZhenSuccess extends BaseActivity implements View.OnClickListener{

    ImageView back;
    FrameLayout title;
    TextView titlename;
    Button re_back;
    String orderno;
    TextView tv_orderno;
    Button btn_sure;

    @Override
    public int getLayoutId() {
        return R.layout.success;
    }

    @Override
    public void initVariables() {
        // This needs the starting intent to carry extras, because getExtras returns null when
        // there are none. A missing orderno key leaves the field null.
        orderno=getIntent().getExtras().getString("orderno");
    }

    @Override
    public void initViews() {
        title=(FrameLayout)findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename=(TextView)findViewById(R.id.title_id);
        titlename.setText("保全证据公证");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back=(ImageView)findViewById(R.id.back);
        re_back=(Button)findViewById(R.id.re_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        btn_sure=(Button)findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        re_back.setOnClickListener(this);

        tv_orderno=(TextView)findViewById(R.id.tv_orderno);

    }

    @Override
    public void initData() {
        // This relies on initViews having bound tv_orderno first. A null orderno is shown as the
        // text null after the prefix.
        tv_orderno.setText("申办单号："+orderno);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_sure) {
            // The index is saved as the string 2 and also sent as the int extra 2, so either place
            // gives the same tab. The re_back branch does the same with 0.
            SharedPreferencesUtils.setParam(ChuZhenSuccess.this,"index","2");
            Intent intent=new Intent(ChuZhenSuccess.this, Contacts.mainactivitys.getClass());
            intent.putExtra("index",2);
            startActivity(intent);
            finish();
        } else if (id == R.id.re_back) {
            SharedPreferencesUtils.setParam(ChuZhenSuccess.this,"index","0");
            Intent intent1=new Intent(ChuZhenSuccess.this, Contacts.mainactivitys.getClass());
            intent1.putExtra("index",0);
            startActivity(intent1);
            finish();
        }
    }
}
