/*
 * Shows the case summary passed in its Intent extras and, when the ask text is tapped, opens
 * VedioAskListActivity. initVariables reads the extras and the stored uid, initViews binds the
 * text views, and initData fills them and builds an AskVedioTransfer from the optional "json" and
 * "rolejson" extras. onClick serializes that object to JSON as the next screen's "askerJson"
 * extra, so initData must run before a click.
 */
package com.business.activity.vedioAsk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.business.R;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.baseModule.Role;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.RoleInfo;
import com.business.base.transferClass.AskVedioTransfer;
import com.lordevik.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class VedioAskActivity extends BaseActivity implements View.OnClickListener{
    String idno;
    String name;
    String no;
    String amount;
    private long uid;
    private String json;
    String rolejson;
    MattersInfoResponse mattersInfoResponse;
    RoleInfo roleInfo;
    private TextView tv_idno,tv_amount,tv_name,tv_no,tv_ask;
    private AskVedioTransfer askVedioTransfer;
    private Long modelId;
    private String toolConfig;
    @Override
    public int getLayoutId() {
        return R.layout.sure_vedio_ask_info_layout;
    }

    @Override
    public void initVariables() {
        idno=getIntent().getStringExtra("idno");
        name=getIntent().getStringExtra("name");
        no=getIntent().getStringExtra("no");
        amount=getIntent().getStringExtra("amount");
        // The stored uid must be a numeric string; Long.parseLong throws NumberFormatException on
        // anything else, including the empty default used when no uid is stored.
        uid=Long.parseLong(SharedPreferencesUtils.getParam(this,"uid","").toString());
        json=getIntent().getStringExtra("json");
        rolejson=getIntent().getStringExtra("rolejson");
        // modelId arrives as an int extra and is widened to Long here, defaulting to 0 when
        // absent; it is forwarded under the same key in onClick.
        modelId = Long.parseLong(String.valueOf(getIntent().getIntExtra("modelId",0)));
        toolConfig=getIntent().getStringExtra("toolConfig");
    }

    @Override
    public void initViews() {
        tv_idno=(TextView)findViewById(R.id.tv_idno);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_no=(TextView)findViewById(R.id.tv_no);
        tv_amount=(TextView)findViewById(R.id.tv_amount);
        tv_ask=(TextView)findViewById(R.id.tv_ask);
        tv_ask.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_idno.setText(idno);
        String amount1= String.format(getResources().getString(R.string.amount),amount);
        tv_amount.setText(amount1);
        tv_name.setText(name);
        tv_no.setText(no);
        askVedioTransfer=new AskVedioTransfer();
        // With no json extra, or an empty one, the transfer keeps only its defaults and no
        // forensic id, number, amount, user or roles are set.
        if(json!=null&&!"".equals(json)){
            mattersInfoResponse= JSON.parseObject(json,MattersInfoResponse.class);
            if(mattersInfoResponse!=null){
                askVedioTransfer.setForensicId(mattersInfoResponse.getId());
                askVedioTransfer.setNo(mattersInfoResponse.getNo());
                askVedioTransfer.setAmount(mattersInfoResponse.getAmount());
                askVedioTransfer.setUserName(Contacts.userName);
                askVedioTransfer.setUid(uid);
                ArrayList<Role> lists=new ArrayList<>();
                // The parsed partorRole entries are copied into a new ArrayList, which becomes the
                // transfer's role list.
                lists.addAll(mattersInfoResponse.getPartorRole());
                askVedioTransfer.setRoles(lists);
            }
        }
        // Role info is parsed separately from the matters JSON and attached to the same transfer;
        // an absent or empty rolejson leaves it unset.
        if(rolejson!=null&&!"".equals(rolejson)){
            roleInfo=JSON.parseObject(rolejson,RoleInfo.class);
            if(rolejson!=null){
                askVedioTransfer.setRoleInfo(roleInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ask) {
            // The next screen gets the transfer as JSON, the modelId, the fixed sponsor "COMPANY"
            // and the tool config; no "close" or "type" extra is sent, so there they read as false
            // and null.
            Intent intent=new Intent(this, VedioAskListActivity.class);
            intent.putExtra("askerJson",JSON.toJSONString(askVedioTransfer));
            intent.putExtra("modelId",modelId);
            intent.putExtra("sponsor","COMPANY");
            intent.putExtra("toolConfig",toolConfig);
            startActivity(intent);
        }
    }
}
