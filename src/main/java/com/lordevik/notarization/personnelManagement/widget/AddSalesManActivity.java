/*
 * Screen for adding a staff member: the form collects name, phone, account and, for some users,
 * department and role, then submits them through the add presenter, whose callbacks showResult or
 * showFail close the loop. A stored flag decides which form is shown. Non-manager users pick the
 * department from a list fetched by the department presenter (showDeptList) and pick the role from
 * a fixed two-item list; both lists open in the same bottom popup. An ID-card scan, started from
 * the OCR link and returned in onActivityResult, can fill the name and ID fields.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.base.adapter.StringAdapter;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.DeptResponse;
import com.lordevik.notarization.personnelManagement.contract.AddSalesManContract;
import com.lordevik.notarization.personnelManagement.contract.FindDeptListContract;
import com.lordevik.notarization.personnelManagement.presenter.AddSalesManPresenter;
import com.lordevik.notarization.personnelManagement.presenter.FindDeptListPresenter;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.view.swipeback.SwipeBackActivity;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.topca.lordevik.R;

import java.util.ArrayList;

/**
 * 添加工作人员页面
 */

public class AddSalesManActivity extends SwipeBackActivity implements AddSalesManContract.View, View.OnClickListener,FindDeptListContract.View{

    @BindView(R.id.salesman_name)
    EditText salesman_name_et;

    /**
     * Read by save only in the non-manager branch; filled by the department popup.
     */
    @BindView(R.id.salesman_departmen)
    EditText salesman_departmen_et;

    @BindView(R.id.salesman_phone)
    EditText salesman_phone_et;

    @BindView(R.id.salesman_ID)
    EditText salesman_ID_et;

    @BindView(R.id.save)
    Button save;

    @BindView(R.id.use_ocr)
    TextView use_ocr;

    @BindView(R.id.im_select_dep)
    ImageView im_select_dep;

    @BindView(R.id.salesman_username)
    EditText ed_salesman_username;

    /**
     * Shows the chosen role label, while the code sent to the server is kept separately in
     * isManager.
     */
    @BindView(R.id.salesman_ismanger)
    EditText ed_salesman_ismanger;

    @BindView(R.id.im_select_ismanger)
    ImageView im_select_ismanger;

    @BindView(R.id.rl_salesman_ismanger)
    RelativeLayout rl_salesman_ismanger;

    @BindView(R.id.rl_salesman_departmen)
    RelativeLayout rl_salesman_departmen;

    /**
     * Divider views from another module's resources; hidden together with the department and role
     * rows.
     */
    @BindView(com.business.R.id.view_1)
    View view_1;

    @BindView(com.business.R.id.view_2)
    View view_2;

    private SVProgressHUD mSVProgressHUD;

    private FindDeptListPresenter findDeptListPresenter;

    /**
     * Request code passed to startActivityForResult for the ID-card scan.
     */
    private int EXAMPLE_REQUEST_CODE = 1;
    // 扫描成功后是否返回裁切图像
    private static final boolean CARD_IMAGE_RECTIFIED = true;
    /**
     * Stays 0 after onCreate; passed to the scanner as the scan-area offset.
     */
    private int scanRectOffset;
    /**
     * Read from preferences; when true the department and role rows are hidden and save uses the
     * stored department and fixed role "2".
     */
    boolean manager;
    String deptName;
    long uid;
    /**
     * Role code sent on save: "1" for the first list item, "2" for the second. Stays null until a
     * role is picked in the popup.
     */
    String isManager;
    /**
     * Fixed role choices; their order and exact text must match the comparison in selectItem that
     * maps a label to a code.
     */
    ArrayList<String> strings = new ArrayList<>();
    AddSalesManPresenter presenter;
    /**
     * Holds the most recently opened popup so its item and cancel listeners can dismiss it.
     */
    PopupWindow window;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_salesman_layout);
        // Must run after setContentView, because binding looks up the views in the layout that was
        // just set.
        ButterKnife.bind(this);
        mSVProgressHUD = new SVProgressHUD(this);
        scanRectOffset = 0;
        manager = (boolean) SharedPreferencesUtils.getParam(this,"isManager",false);
        deptName = (String) SharedPreferencesUtils.getParam(this,"deptName","");

        strings.add("部门管理员");
        strings.add("业务员");
        presenter = new AddSalesManPresenter(this);
        findDeptListPresenter = new FindDeptListPresenter(this);
        // The uid is stored as a string; an empty or non-numeric value makes parseLong throw, so
        // onCreate fails.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        im_select_dep.setOnClickListener(this);
        im_select_ismanger.setOnClickListener(this);
        salesman_departmen_et.setOnClickListener(this);
        ed_salesman_ismanger.setOnClickListener(this);
        rl_salesman_departmen.setOnClickListener(this);
        rl_salesman_ismanger.setOnClickListener(this);

        // Users with the flag never see or pick department and role, and the save branch below
        // does not read those fields for them.
        if (manager){
            rl_salesman_departmen.setVisibility(View.GONE);
            rl_salesman_ismanger.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
        }

        use_ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrontID();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so repeated taps cannot send duplicate requests; every
                // rejection path below and both presenter callbacks enable it again.
                save.setClickable(false);
                if (manager){
                    // Manager branch checks account, name and phone, in that order, and shows a
                    // toast for the first one that is missing.
                    if (!TextUtils.isEmpty(ed_salesman_username.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(salesman_name_et.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(salesman_phone_et.getText().toString().trim())) {
                                if (isPhoneValid(salesman_phone_et.getText().toString().trim())) {
                                    mSVProgressHUD.showWithStatus("添加工作人员...");
                                    // Sends the department stored in preferences and role "2", the
                                    // same code selectItem assigns to the second role item.
                                    presenter.addSalesMan(uid, salesman_name_et.getText().toString().trim(), deptName, salesman_phone_et.getText().toString().trim(), ed_salesman_username.getText().toString().trim(),"2");
                                } else {
                                    Toast.makeText(AddSalesManActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                                    save.setClickable(true);
                                }

                            } else {
                                Toast.makeText(AddSalesManActivity.this, "请输入工作人员手机号", Toast.LENGTH_LONG).show();
                                save.setClickable(true);
                            }

                        } else {
                            Toast.makeText(AddSalesManActivity.this, "请输入工作人员的名字", Toast.LENGTH_LONG).show();
                            save.setClickable(true);
                        }
                    } else {
                        Toast.makeText(AddSalesManActivity.this, "请输入账号", Toast.LENGTH_LONG).show();
                        save.setClickable(true);
                    }
                }else {
                    // Non-manager branch checks name, department, phone, phone format, account and
                    // role, in that order.
                    if (!TextUtils.isEmpty(salesman_name_et.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(salesman_departmen_et.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(salesman_phone_et.getText().toString().trim())) {
                                if (isPhoneValid(salesman_phone_et.getText().toString().trim())) {
                                    if (!TextUtils.isEmpty(ed_salesman_username.getText().toString().trim())) {
                                        if (!TextUtils.isEmpty(ed_salesman_ismanger.getText().toString().trim())) {
                                            mSVProgressHUD.showWithStatus("添加工作人员...");
                                            // Sends isManager, which selectItem sets when a role
                                            // is picked. The ID field is never validated or sent.
                                            presenter.addSalesMan(uid, salesman_name_et.getText().toString().trim(), salesman_departmen_et.getText().toString().trim(),
                                                    salesman_phone_et.getText().toString().trim(), ed_salesman_username.getText().toString().trim(), isManager);

                                        } else {
                                            Toast.makeText(AddSalesManActivity.this, "请选择工作人员角色", Toast.LENGTH_LONG).show();
                                            save.setClickable(true);
                                        }
                                    } else {
                                        Toast.makeText(AddSalesManActivity.this, "请输入账号", Toast.LENGTH_LONG).show();
                                        save.setClickable(true);
                                    }

                                } else {
                                    Toast.makeText(AddSalesManActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                                    save.setClickable(true);
                                }

                            } else {
                                Toast.makeText(AddSalesManActivity.this, "请输入工作人员手机号", Toast.LENGTH_LONG).show();
                                save.setClickable(true);
                            }

                        } else {
                            Toast.makeText(AddSalesManActivity.this, "请输入工作人员所在部门", Toast.LENGTH_LONG).show();
                            save.setClickable(true);
                        }
                    } else {
                        Toast.makeText(AddSalesManActivity.this, "请输入工作人员的名字", Toast.LENGTH_LONG).show();
                        save.setClickable(true);
                    }
                }
            }
        });
    }

    /**verify the phone number
     */
    private boolean isPhoneValid(String phone) {
        // Needs exactly 11 digits starting with 1, with limits on the second and third digits.
        // Example: "13812345678" is 1, then "38" from 3[0-9], then eight digits, so it matches;
        // "12812345678" fails at the second digit.
        return phone.matches("^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$");
    }

    @Override
    public void showResult(BaseResponse response) {
        // Re-enables save before any result handling so the user can retry after a server-side
        // rejection.
        save.setClickable(true);
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // A return code of 0 means success; any other code shows the server's message and leaves
        // the form filled.
        if (response.getRetCode() == 0){
            Toast.makeText(AddSalesManActivity.this, "添加工作人员成功", Toast.LENGTH_LONG).show();
            // Managers return to the previous screen; other users go to a success screen, and this
            // activity stays underneath it.
            if (manager){
                finish();
            }else {
                Intent intent = new Intent(AddSalesManActivity.this, AddSalesManSuccessActivity.class);
                startActivity(intent);
            }

        }else {
            Toast.makeText(AddSalesManActivity.this, response.getRetMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the scanner intent: portrait orientation, front side only, portrait icon shown, card
     * image shown, cropped image returned, no tip text, a custom background and the scan offset.
     */
    private void FrontID() {
        // 开始扫描界面
        Intent scanIntent = new Intent(this, MyIDCardActivity.class);
        // 扫描方向
        scanIntent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        // 识别身份证正面
        scanIntent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        // 是否显示人像图标
        scanIntent.putExtra("com.sensetime.idcard.face", true);
        // 是否扫描成功后显示身份证图片
        scanIntent.putExtra("com.sensetime.card.image", true);
        // 扫描成功是否返回裁切图像
        scanIntent.putExtra("com.sensetime.card.rectifiedImage", CARD_IMAGE_RECTIFIED);
        // 提示字符串
        scanIntent.putExtra("com.sensetime.card.scanTips", "");
        // 自定义背景
        scanIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.scan_back);
        // 识别区域偏移量
        scanIntent.putExtra("com.sensetime.card.scanRectOffset", scanRectOffset);
        // The result arrives in onActivityResult; the request code is not checked there.
        startActivityForResult(scanIntent, EXAMPLE_REQUEST_CODE);
    }

    @Override
    public void showFail(Throwable throwable) {
        // Covers transport or other errors, as opposed to the server answers handled in
        // showResult; save is re-enabled for a retry.
        save.setClickable(true);
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(AddSalesManActivity.this, "添加失败,请确认输入的信息正确", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If external storage is not mounted the method returns before the switch, so even a
        // successful scan fills nothing and shows no toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e("", "sd card unmount");
            return;
        }

        // Branches on the scanner's result code: 4 is an API authorization failure, 2 a denied
        // camera permission, 0 a cancel and 1 a success; any other code shows a generic
        // unknown-result toast.
        switch (resultCode) {
            // 授权验证失败
            case 4:
                Toast.makeText(getApplicationContext(), "API账户验证错误，请检查网络以及您的API_ID和API_SECRET", Toast.LENGTH_LONG).show();
                break;

            // 相机权限被拒绝
            case 2:
                Toast.makeText(getApplicationContext(), "相机授权失败，请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                break;

            // 取消扫描
            case 0:
                Toast.makeText(getApplicationContext(), "取消扫描", Toast.LENGTH_LONG).show();
                break;

            // 扫描成功
            case 1:
                // The scanned card is read from the result intent; a null card is reported and
                // nothing is filled.
                IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (idcard == null) {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Only a front-side result carries the name and ID number, so other sides are
                // reported as an error.
                if (idcard.getSide() == IDCard.Side.FRONT) {
                    // Overwrites whatever the user had typed in the name and ID fields.
                    salesman_name_et.setText(idcard.getStrName());
                    salesman_ID_et.setText(idcard.getStrID());
                } else {
                    Toast.makeText(getApplicationContext(), "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();

                }
                break;

            default:
                Toast.makeText(getApplicationContext(), "未知结果", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The three department targets fetch the list from the server and open the popup later in
        // showDeptList; the three role targets open the popup at once from the local list.
        switch (view.getId()){
            case R.id.im_select_dep:
                mSVProgressHUD.showWithStatus("加载中...");
                findDeptListPresenter.getDeptList(uid);
                break;
            case R.id.salesman_departmen:
                mSVProgressHUD.showWithStatus("加载中...");
                findDeptListPresenter.getDeptList(uid);
                break;
            case R.id.rl_salesman_ismanger:
                selectItem(strings,im_select_ismanger,"1");
                break;
            case R.id.salesman_ismanger:
                selectItem(strings,im_select_ismanger,"1");
                break;
            case R.id.im_select_ismanger:
                selectItem(strings,im_select_ismanger,"1");
                break;
            case R.id.rl_salesman_departmen:
                mSVProgressHUD.showWithStatus("加载中...");
                findDeptListPresenter.getDeptList(uid);
                break;
        }
    }


    /**
     * type "0" means department: it sets the title and writes the chosen item into the department
     * field. Any other type means role: it writes the label and sets isManager. Each call inflates
     * a new popup and replaces the window field.
     */
    private void selectItem(ArrayList<String> strings,View view_im,final String type) {
        //设置contentView
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_select_item, null, false);
        // This local name hides the boolean field of the same name inside this method.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(cc.solart.turbo.R.id.list_item);
        TextView tv_title = (TextView) view.findViewById(R.id.itemTitle);
        String title ;
        if (type.equals("0")){
            title = "部门";
        }else {
            title = "角色";
        }
        tv_title.setText("选择"+title);
        Button bt_cancle = (Button) view.findViewById(R.id.btn_cancel);
        StringAdapter adapter = new StringAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(strings);
        adapter.setOnSelectItemClickListener(new StringAdapter.OnSelectItemClickListener() {
            @Override
            public void OnSelectItemClick(View view, String item) {
                // Empty items are ignored, so the field keeps its previous value; the popup is
                // still dismissed.
                if ("0".equals(type)){
                    if (!"".equals(item)){
                        salesman_departmen_et.setText(item);
                    }
                }else {
                    if (!"".equals(item)){
                        ed_salesman_ismanger.setText(item);
                        // Compares with the exact first label in strings; any other label,
                        // including the second one, maps to "2".
                        if ("部门管理员".equals(item)){
                            // 该人员是部门管理员
                            isManager = "1";
                        }else {
                            // 该人员是业务员
                            isManager = "2";
                        }
                    }
                }

                window.dismiss();
            }
        });
        view.isInEditMode();
        // Full width, content height. Focusable and outside-touchable together with a background
        // drawable let a tap outside close it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // The alpha byte 0xB0 makes the background semi-transparent black.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.take_photo_anim);
        // The anchor is used only for its window token, so the popup sits at the bottom of the
        // screen and not next to the icon.
        window.showAtLocation(view_im, Gravity.BOTTOM,0,0);
        //监听window的关闭事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        // Cancel closes the popup without changing the field or isManager.
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    @Override
    public void showDeptList(ArrayList<DeptResponse> list) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // A null or empty list shows a toast asking the user to create a department, and no popup
        // opens.
        if (list != null && list.size() > 0){
            ArrayList<String> strings = new ArrayList<String>();
            for (int i = 0;i<list.size();i++){
                strings.add(list.get(i).getName());
            }
            // Only department names are passed to the popup, so a pick sets the text field and no
            // department id is kept.
            selectItem(strings,im_select_dep,"0");
        }else {
            Toast.makeText(AddSalesManActivity.this, "没有部门,请创建部门", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getDetListFail(Throwable throwable) {
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
        // The error text comes from ErrorUtils.showError; save is not touched because this request
        // never disabled it.
        Toast.makeText(AddSalesManActivity.this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }
}
