/*
 * Edits a matter's phone number, party name and address. initVariables reads the current values,
 * the clerk name, forensicId and type from the intent, and initViews fills the fields with them.
 * On save, the number is checked with DigestUtil.isMobile and a modify request goes through the
 * presenter created in initData. On success the edited texts go back to the caller with result
 * code 1 and the screen closes; on failure an error toast is shown and the screen stays open.
 */
package com.business.activity.evidence;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.activity.contractApply.contract.ModifyMattersInfoContract;
import com.business.activity.contractApply.presenter.ModifyMattersInfoPresenter;
import com.business.base.BaseActivity;
import com.business.base.request.ModifyMattersInfoRequest;
import com.business.base.response.MattersInfoResponse;
import com.business.utils.DigestUtil;
import com.lordevik.utils.UIUtils;

public class ModifyInformationActivity extends BaseActivity implements View.OnClickListener, ModifyMattersInfoContract.View {
    private FrameLayout title;
    private ImageView back;
    private TextView titlename;
    private String modelName;
    private EditText editNumber, editparty, editorigin;
    private TextView tvpeople;
    private Button btn_save;
    private String no;
    private String address;
    private String name;
    private String clerkUserName;
    private int forensicId;
    private SVProgressHUD mSvProgressHUD;
    private ModifyMattersInfoPresenter modifyMattersInfoPresenter;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.modify_information_layout;
    }

    @Override
    public void initVariables() {
        modelName = getIntent().getStringExtra("modelName");
        no = getIntent().getStringExtra("no");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        clerkUserName = getIntent().getStringExtra("clerkUserName");
        // The forensicId extra must be a numeric string, or parseInt throws here.
        forensicId = Integer.parseInt(getIntent().getStringExtra("forensicId"));
        // The type is not shown or edited; it is only copied into the save request.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initViews() {
        title = findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = findViewById(R.id.title_id);
        titlename.setText(modelName);
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        editNumber = findViewById(R.id.editNumber);
        editparty = findViewById(R.id.editparty);
        editorigin = findViewById(R.id.editorigin);
        tvpeople = findViewById(R.id.tvpeople);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        editNumber.setText(no);
        editparty.setText(name);
        editorigin.setText(address);
        tvpeople.setText("保全人："+clerkUserName);

    }

    @Override
    public void initData() {
        mSvProgressHUD = new SVProgressHUD(this);
        modifyMattersInfoPresenter = new ModifyMattersInfoPresenter(this);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.btn_save) {
            // Nothing is sent while the number field fails the mobile-number check.
            if (!(DigestUtil.isMobile(editNumber.getText().toString()))) {
                UIUtils.showToast(this, "请填写正确手机号");
            } else {
                // The HUD is shown with an empty status and is closed by either the success or the
                // failure callback.
                mSvProgressHUD.showWithStatus("");
                // Arguments are positional: address text, a blank, forensicId, party text, number
                // text, a blank, type and null.
                ModifyMattersInfoRequest modifyMattersInfoRequest = new ModifyMattersInfoRequest(
                        editorigin.getText().toString(),
                        "",
                        forensicId,
                        editparty.getText().toString(),

                        editNumber.getText().toString(),
                        "",
                        type,
                        null
                );
                modifyMattersInfoPresenter.modifyMattersInfo(modifyMattersInfoRequest);
            }
        }
    }

    /**
     * The caller gets the texts from the edit fields, not values from the response, under the keys
     * "number", "party" and "origin", with result code 1.
     */
    @Override
    public void modifyMattersInfoSuccess(MattersInfoResponse mattersInfoResponse) {
        mSvProgressHUD.dismiss();
        String strNumber = editNumber.getText().toString();
        String strParty = editparty.getText().toString();
        String strOrigin = editorigin.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("number",strNumber);
        intent.putExtra("party",strParty);
        intent.putExtra("origin",strOrigin);
        setResult(1,intent);
        finish();
    }

    /**
     * The screen stays open after a failure, so the user can correct the input and save again.
     */
    @Override
    public void modifyMattersInfoFailure(Throwable throwable) {
        mSvProgressHUD.dismiss();
        UIUtils.showErrorToast(this,throwable);
    }
}
