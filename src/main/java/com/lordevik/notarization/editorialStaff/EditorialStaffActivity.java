/*
 * Shows one staff member's details, identified by the bmid extra, and lets the user delete that
 * member or change their mobile number. onCreate creates three presenters, each with this activity
 * as its view. StaffPersenter loads the detail on every onResume and answers through showDetail or
 * showFail. DeleteStaffPresenter is started from the confirm dialog and answers through
 * deleteStaff or deleteFail, and ModifyBusiManPresenter is started from the phone dialog and
 * answers through the OnModifyBusiman callbacks. The last loaded StaffResponse is cached in
 * mStaffResponse and feeds the phone-change request, so that dialog refuses to submit until a load
 * has succeeded.
 */
package com.lordevik.notarization.editorialStaff;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.requestBean.ModifyBusiManRequest;
import com.lordevik.base.requestBean.StaffDetailRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.StaffResponse;
import com.lordevik.notarization.editorialStaff.modifyBusiMan.ModifyBusiManContract;
import com.lordevik.notarization.editorialStaff.modifyBusiMan.ModifyBusiManPresenter;
import com.lordevik.ui.acticity.MainActivity;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.RED;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.SelfDialog;
import com.business.view.swipeback.SwipeBackActivity;
import com.topca.lordevik.R;

public class EditorialStaffActivity extends SwipeBackActivity implements StaffDetailContract.View, DeleteStaffContract.View
        , View.OnClickListener ,ModifyBusiManContract.View{

    StaffPersenter persenter;
    DeleteStaffPresenter deleteStaffPresenter;

    @BindView(R.id.name)
    TextView name_tv;
    @BindView(R.id.ID_number)
    TextView Id_number;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.department)
    TextView department_tv;
    @BindView(R.id.del_staff)
    Button del_staff_btn;
    @BindView(R.id.phone)
    ImageView phone_img;
    @BindView(R.id.phone_ly)
    RelativeLayout phone_ly;
    @BindView(R.id.tv_accout)
    TextView tv_accout;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.rl_idno)
    RelativeLayout rl_idno;

    /**
     * Id of the staff member shown; it is 0 when the starting intent carries no bmid extra, and it
     * is sent as-is in the detail, delete and modify requests.
     */
    long bmid;
    /**
     * Read once in onCreate from shared preferences; after a successful delete it decides whether
     * to simply finish or to open MainActivity first.
     */
    private boolean isManager;

    private SelfDialog selfDialog;
    ModifyBusiManPresenter modifyBusiManPresenter ;

    private SVProgressHUD mSvProgressHUD;
    /**
     * Last response passed to showDetail; null until the first load succeeds, and the source of
     * every field except the mobile in the modify request.
     */
    private StaffResponse mStaffResponse;
    /**
     * Number submitted in the last modify request, kept so OnModifyBusimanSuccess can display it
     * once the server accepts it.
     */
    private String modifyPhone;
    String name;
    String certNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editorial_staff_layout);
        // Binding must happen before the listeners below are set, because those view fields are
        // only assigned here.
        ButterKnife.bind(this);
        mSvProgressHUD = new SVProgressHUD(this);
        bmid = getIntent().getLongExtra("bmid", 0);
        isManager = (boolean) SharedPreferencesUtils.getParam(this, "isManager", false);
        persenter = new StaffPersenter(this);
        deleteStaffPresenter = new DeleteStaffPresenter(this);
        modifyBusiManPresenter = new ModifyBusiManPresenter(this);
        del_staff_btn.setOnClickListener(this);
        phone_ly.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the screen each time the activity returns
        // to the foreground.
        StaffDetailRequest detailRequest = new StaffDetailRequest(bmid);
        persenter.getStaff(detailRequest);
    }

    /**
     * Returns str with the characters from index num up to but not including num2 replaced by four
     * asterisks; e.g. an 18-character string with 10 and 14 keeps its first 10 and last 4
     * characters. substring throws if str is shorter than num2, so callers check the length first.
     */
    public String replaceString(String str ,int num,int num2){
        String ss = str.substring(num, num2);
        Log.e("AA",ss);
        String mask = "****";
        String replace = str.substring(0, num) + mask + str.substring(num2);
        Log.e("BB",replace);
        return  replace;
    }
    @Override
    public void showDetail(final StaffResponse staffResponse) {

        mStaffResponse = staffResponse;
        certNo = staffResponse.getCertNo();
        name = staffResponse.getName();
        // The account line prefers the user name and falls back to the real name when the user
        // name is null or empty.
        if (staffResponse.getUserName() != null&&!"".equals(staffResponse.getUserName())){
            tv_accout.setText(staffResponse.getUserName());
        }else {
            tv_accout.setText(staffResponse.getName());
        }
        if (staffResponse.getUserName()!= null){
            name_tv.setText(staffResponse.getName());
        }

        phone_number.setText(staffResponse.getMobile());
        // A null or empty department shows a placeholder; putting the literal first in equals
        // means a null department reaches the null check without a dereference.
        if ("".equals(staffResponse.getDept()) || staffResponse.getDept() == null){
            department_tv.setText("无");
        }else {
            department_tv.setText(staffResponse.getDept());
        }
        //工作人员和部门管理员标记
        if (staffResponse.getIsManager() != null) {
            // Only the exact string "1" marks a department manager; any other value, or null,
            // shows the staff-worker label.
            if (staffResponse.getIsManager().equals("1")){
                tv_role.setText("部门管理员");
            }else{
                tv_role.setText("工作员工");
            }
        }else{
            tv_role.setText("工作员工");
        }
        //身份证号码处理
        if (staffResponse.getCertNo() != null&&!"".equals(staffResponse.getCertNo())) {
            rl_idno.setVisibility(View.VISIBLE);
            // Numbers shorter than 14 characters are hidden entirely, because replaceString with
            // 10 and 14 needs at least 14 characters; longer ones keep everything except indexes
            // 10 to 13.
            if (staffResponse.getCertNo().length()< 14){
                Id_number.setText("****");
            }else {
                Id_number.setText(replaceString(staffResponse.getCertNo(), 10, 14));
            }
        }else{
            // The whole ID row is hidden when there is no certificate number.
            rl_idno.setVisibility(View.GONE);
        }

    }

    @Override
    public void showFail(Throwable e) {
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteStaff(BaseResponse baseResponse) {
        // A retCode of 0 counts as success; any other code only shows the failure toast and stays
        // on this screen.
        if (baseResponse.getRetCode() == 0) {
            Toast.makeText(this, "删除员工成功", Toast.LENGTH_SHORT).show();
            if (isManager){
                finish();
            }else{
                // Non-managers are sent to MainActivity with index 3 instead of back to the
                // previous screen; finish removes this activity in both branches.
                Intent intent = new Intent(EditorialStaffActivity.this,MainActivity.class);
                intent.putExtra("index",3);
                startActivity(intent);
                finish();
            }
        } else {
            Toast.makeText(this, "删除员工失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteFail(Throwable e) {
        Toast.makeText(this, "删除员工失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_staff:

                // A new dialog is built on every click, and the delete request goes out only after
                // the user confirms.
                selfDialog = new SelfDialog(this);
                selfDialog.setTitle("删除员工");
                selfDialog.setMessage("是否删除员工?");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        // The delete call reuses the detail request type, which carries only bmid.
                        StaffDetailRequest detailRequest = new StaffDetailRequest(bmid);
                        deleteStaffPresenter.deleteStaff(detailRequest);

                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
                break;
            //修改手机号
            case R.id.phone_ly:
                showModify();
                break;
        }
    }

    /**
     * 修改员工手机号的dialog
     */
    private void showModify() {
        View view = LayoutInflater.from(this).inflate(R.layout.editview_dialog, null);
        final EditText editText = (EditText) view.findViewById(R.id.ed_company_name);
        editText.setHint("请输入要修改的手机号");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("修改手机号");
        dialogBuilder.setView(view);

        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Checks run in order: empty input, detail not yet loaded, number equal to the loaded
        // mobile, then RED.isPhoneValid. A failed check only shows a toast, and the dialog still
        // closes because AlertDialog builder buttons dismiss it on click.
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("".equals(editText.getText().toString())) {
                    Toast.makeText(EditorialStaffActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (mStaffResponse == null) {
                    Toast.makeText(EditorialStaffActivity.this, "员工信息未加载", Toast.LENGTH_SHORT).show();
                } else {
                    if (mStaffResponse.getMobile().equals(editText.getText().toString())){
                        Toast.makeText(EditorialStaffActivity.this, "此手机号码为当前的号码", Toast.LENGTH_SHORT).show();
                    }else {
                        if (RED.isPhoneValid(editText.getText().toString())) {
                            modifyPhone = editText.getText().toString();
                            mSvProgressHUD.showWithStatus("修改中...");

                            // Every field except the mobile is copied from the loaded response,
                            // with the department id turned into a string, so the request resends
                            // the current certificate number, department, role flag, name and user
                            // name unchanged.
                            ModifyBusiManRequest modifyBusiManRequest =
                                    new ModifyBusiManRequest(bmid,mStaffResponse.getCertNo(),
                                            mStaffResponse.getDept(),String.valueOf(mStaffResponse.getDeptId()),
                                            mStaffResponse.getIsManager(),modifyPhone,mStaffResponse.getName(),
                                            mStaffResponse.getUserName());

                            modifyBusiManPresenter.modifyBusiMan(modifyBusiManRequest);
                        }else{
                            Toast.makeText(EditorialStaffActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void OnModifyBusimanSuccess(BaseResponse baseResponse) {
        // Hides the progress shown when the request was sent. On success only the label changes,
        // and mStaffResponse keeps the old mobile until the next reload in onResume, so the
        // unchanged-number check in showModify compares against that old value.
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        if (baseResponse.isSuccess()){
            phone_number.setText(modifyPhone);
        }else {
            Toast.makeText(this, baseResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void OnModifyBusimanFailure(Throwable e) {
        // Request errors also clear the progress before showing the message from ErrorUtils.
        if (mSvProgressHUD.isShowing()) {
            mSvProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }
}
