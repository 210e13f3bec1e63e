/*
 * Shows the first confirmation screen for an evidence-preservation notarization and forwards its
 * data to ChuZhenSecond. It reads forensicId, type and createtime from the launching Intent, fills
 * in the applicant's name, ID number and mobile from SharedPreferences, and shows the issuing unit
 * from Contacts.companyName. Confirming builds an Intent with fixed matter, language and
 * state-of-use values plus the received data, starts ChuZhenSecond and closes this screen.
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

public class ChuZhenFrist extends BaseActivity {

    ImageView back;
    FrameLayout title;
    TextView titlename;
    Button btn_sure;
    private String forensicId;
    private String type;
    TextView envidence_type;
    TextView name;
    TextView id_card;
    TextView moblie;
    TextView notary_name;
    private String createtime;

    @Override
    public int getLayoutId() {
        return R.layout.frist;
    }

    @Override
    public void initVariables() {
        // getExtras() is null when the launching Intent carries no extras, so this screen must be
        // started with forensicId and type set. forensicId must also be a numeric string, because
        // ChuZhenSecond parses it with Long.parseLong.
        forensicId = getIntent().getExtras().getString("forensicId");
        type = getIntent().getExtras().getString("type");
    }

    @Override
    public void initViews() {
        // Read with getStringExtra, so a missing createtime is simply null and is passed on
        // unchanged.
        createtime =getIntent().getStringExtra("createtime");
        title = (FrameLayout) findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("保全证据公证");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       btn_sure= (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChuZhenFrist.this, ChuZhenSecond.class);
                // The matter value repeats the screen title text, and purpose carries the type
                // received from the previous screen.
                intent.putExtra("matter", "保全证据公证");
                intent.putExtra("dept", Contacts.companyName);
                intent.putExtra("language", "中文");
                intent.putExtra("useState", "中国");
                intent.putExtra("purpose", type);
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("createtime",createtime);

                startActivity(intent);
                // Finishing here means the back button on ChuZhenSecond does not return to this
                // screen.
                finish();
            }
        });
        envidence_type = (TextView) findViewById(R.id.envidence_type);
        name = (TextView) findViewById(R.id.name);
        id_card = (TextView) findViewById(R.id.id_card);
        moblie = (TextView) findViewById(R.id.moblie);
        notary_name = (TextView) findViewById(R.id.notary_name);
        notary_name.setText("出证单位："+Contacts.companyName);


    }

    @Override
    public void initData() {
        // Writes into views located in initViews, so it depends on initViews running first.
        // Missing preferences show as an empty value after the label.
        envidence_type.setText("公证用途："+type);
        name.setText("申办人姓名："+SharedPreferencesUtils.getParam(this, "uname", ""));
        id_card.setText("申办人身份证号："+SharedPreferencesUtils.getParam(this, "certNo", ""));
        moblie.setText("手机号："+SharedPreferencesUtils.getParam(this, "mobile", ""));

    }
}
