/*
 * Routes a tap on a home-screen evidence template to the next screen. skipActivity parses the
 * template JSON into a BusinessModel and branches on whether its entity info allows skipping. If
 * skipping is allowed, the first evidence's type picks a camera, an audio recorder, system video
 * capture, matter creation, a phone-recording popup or a confirmation dialog. If not, appid YYQZ
 * leads to a guide page or a dialog, and any other appid goes to startCD. finishDHLY passes a
 * finished phone recording to ActionActivity. The static mListener, set through
 * setDialogBtnListener, is shared by every confirmation dialog and receives "YYQZ" on confirm.
 */
package com.lordevik.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lordevik.BaseApplication;
import com.lordevik.base.adapter.MainZJAdapter;
import com.lordevik.base.baseModule.BusinessModel;
import com.business.base.baseModule.Evidence;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.salesMan.telrecording.TelRecoderingDialog;
import com.lordevik.ui.acticity.GuidePageActivity;
import com.alibaba.fastjson.JSON;
import com.business.activity.addPerson.widget.AddPersonActivity;
import com.business.activity.createBusiness.CreateBusinessActivity;
import com.business.activity.evidence.CreateMatterActivitys;
import com.business.activity.modleactivity.CameraActivity;
import com.business.activity.modleactivity.LiveingRecording;
import com.business.activity.skipBusinessModule.ActionActivity;
import com.business.view.SelfDialog;
import com.topca.lordevik.R;

import java.text.SimpleDateFormat;

public class HomeSkipActivityUtils {
    /**
     * Held statically, so it stays set after the activity that registered it is gone, until it is
     * replaced. While it is null, confirming a dialog only dismisses it.
     */
    private static DialogBtnClickListener mListener;
    public static void skipActivity(final String json, UsableModelBean mcustomModel, final Activity activity, final String uid,
                                    final MainZJAdapter zjAdapter, String telNumber, View view ,TelRecoderingDialog.ReturnTelNumber returnTelNumber) {

        // The result of getEntityInfo() is used without a null check, so the JSON must contain
        // entity info.
        final BusinessModel mModel = JSON.parseObject(json, BusinessModel.class);
        // i is 0 on every call and is incremented at most once, so the i == 1 test below holds
        // whenever the increment runs.
        int i = 0;
        if (mModel.getEntityInfo().isSkip()) {
            // Only the first evidence decides the branch. A missing or empty list falls through to
            // the SMRZ appid check.
            if (mModel.getEvidences() != null && mModel.getEvidences().size() > 0) {
                Evidence evidence = mModel.getEvidences().get(0);
                if ("PZ".equals(evidence.getType())) {
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("eType", "");
                    activity.startActivity(intent);
                } else if ("LY".equals(evidence.getType())) {
                    Intent intent = new Intent(activity, LiveingRecording.class);
                    intent.putExtra("eType", "1");
                    activity.startActivity(intent);
                } else if ("LX".equals(evidence.getType())) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        // Request code 3 identifies this capture when the result returns to the
                        // calling activity. Below API 23 this branch does nothing.
                        activity.startActivityForResult(intent, 3);
                    }
                } else if ("SPJDQZ".equals(evidence.getType())) {
                    // Routes to the same creation screens as templates that are not skipped.
                    startCD(mcustomModel, activity, uid, json);
                } else if ("DHLY".endsWith(evidence.getType()) || "YDLY".endsWith(evidence.getType())) {
                    // 电话录音需要录音和存储权限
                    String permission = "android.permission.RECORD_AUDIO";
                    // The enclosing branch calls endsWith on the constants, so it also matches any
                    // type that is a suffix of DHLY or YDLY, such as "HLY". "LY" never reaches it
                    // because the equals test above catches it first.
                    String permissionWrite = "android.permission.WRITE_EXTERNAL_STORAGE";
                    int res = activity.checkCallingOrSelfPermission(permission);
                    int resWrite = activity.checkCallingOrSelfPermission(permissionWrite);
                    // The audio permission is checked first. When both permissions are missing,
                    // the user is told only about recording, and storage is reported on a later
                    // tap.
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.showDialogTipUserGoToAppSettting(activity, "录音");
                    } else if (resWrite != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.showDialogTipUserGoToAppSettting(activity, "存储");
                    } else {
                        // The suffix test splits the two cases here: "YDLY" and "DLY" go straight
                        // to the popup, while "DHLY" and "HLY" take the SIM path.
                        if("YDLY".endsWith(evidence.getType())){

                            // mcustomModel is dereferenced here and in startCD, so it must not be
                            // null on these paths.
                            showPopFormBottom(view,activity,returnTelNumber,mcustomModel.getFmAppId());

                        }else {

                            if (NetUtil.havaSIM(activity)) {
                                // A flag of "1" with a non-empty IS_ROMCALLING_PATH means a
                                // recording file is already waiting. The adapter's call state is
                                // reset to "0", and the file is passed to finishDHLY instead of
                                // opening the popup.
                                if ("1".equals(BaseApplication.IS_ROMCALLING)) {
                                    String romPath = BaseApplication.IS_ROMCALLING_PATH;
                                    // If the flag is "1" but the path is empty, the tap has no
                                    // effect.
                                    if(!"".equals(romPath)){
                                        i++;
                                        zjAdapter.setCallClick("0");
                                        if (i == 1) {
                                            finishDHLY(activity,mModel,json,telNumber,uid,romPath,"DHLY",zjAdapter,mcustomModel);
                                        }
                                    }
                                } else {
                                    showPopFormBottom(view,activity,returnTelNumber,mcustomModel.getFmAppId());
                                }
                            } else {
                                NetUtil.showNoSIMDialog(activity);
                            }
                        }
                    }
                } else if ("YYQZ".endsWith(evidence.getType())) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Same dialog as showDialog, built inline. Confirming forwards "YYQZ" to
                        // the shared listener, and below API 21 only a toast appears.
                        final SelfDialog selfDialog = new SelfDialog(activity);
                        selfDialog.setTitle("提示");
                        selfDialog.setMessage(activity.getResources().getString(R.string.appevidence_msg));
                        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                selfDialog.dismiss();
                                if(mListener != null)
                                    mListener.onBtnClick("YYQZ");
                            }
                        });
                        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.show();
                    } else {
                        Toast.makeText(activity, "当前设备不支持", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // With skipping allowed but no evidences, only appid SMRZ does anything. Any other
                // appid leaves the tap without effect.
                if ("SMRZ".equals(mModel.getAppid())) {
                    Intent intent = new Intent(activity, AddPersonActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("json",json);
                    intent.putExtra("isModify", false);
                    intent.putExtra("appstyle", mcustomModel.getAppstyle());
                    intent.putExtra("modelId", mcustomModel.getCustomerModelId());
                    intent.putExtra("modelName", mcustomModel.getModelName());
                    intent.putExtra("appid", mModel.getAppid());
                    activity.startActivity(intent);
                }
            }
        } else {            //不跳的情况下
            if ("YYQZ".equals(mModel.getAppid())) {

                // The isSkip preference defaults to "0", which shows the guide page. Any other
                // stored value shows the confirmation dialog directly.
                String issSkip = SharedPreferencesUtils.getParam(activity, "isSkip", "0").toString();
                if("0".equals(issSkip)){
                    Intent intent = new Intent(activity, GuidePageActivity.class);
                    activity.startActivity(intent);
                }else {
                    showDialog(activity);
                }
            } else {
                startCD(mcustomModel, activity, uid, json);
            }
        }
    }

    public static void startCD(UsableModelBean mcustomModel,Activity activity,String uid,String json){
        Intent intent = null;
        // fmAppId CDHTGZ opens the business creation screen, and every other value, including
        // null, opens the matter creation screen. Both receive the same extras.
        if("CDHTGZ".equals(mcustomModel.getFmAppId())){

            intent =   new Intent(activity, CreateBusinessActivity.class);

        }else{
            intent = new Intent(activity, CreateMatterActivitys.class);

        }

        intent.putExtra("uid", uid);
        intent.putExtra("json", json);
        intent.putExtra("customerName", mcustomModel.getCustomerName());
        intent.putExtra("customerId", mcustomModel.getCustomerId());
        intent.putExtra("modelId", mcustomModel.getCustomerModelId());
        intent.putExtra("modelName", mcustomModel.getModelName());
        intent.putExtra("isModify", false);
        intent.putExtra("appstyle", mcustomModel.getAppstyle());
        intent.putExtra("notarystore_flg", mcustomModel.getNotarystore_flg());
        intent.putExtra("notary_flg", mcustomModel.getNotary_flg());
        intent.putExtra("fmAppId", mcustomModel.getFmAppId());
        activity.startActivity(intent);
    }
    //电话录音完成后跳转固定证据
    public static void finishDHLY(Activity activity,BusinessModel mModel,String json,String telNumber,String uid,String filename,String flag,MainZJAdapter zjAdapter, UsableModelBean mcustomModel) {
        // Only the "DHLY" flag asks for confirmation first. Any other flag opens ActionActivity at
        // once, with the creation time but without its text, the evidence name or purpose. Both paths read the first
        // evidence, so mModel must contain at least one.
        if ("DHLY".equals(flag)) {
            // Cleared before the dialog shows, so it stays false even if the user cancels.
            BaseApplication.homeRefresh = false;
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The text time is taken when the dialog opens, while longcreateTime is taken on
            // confirm. The two can differ by as long as the dialog stays open.
            final String strcreateTime = sf.format(System.currentTimeMillis());
            final SelfDialog selfDialog = new SelfDialog(activity);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("电话录音证据文件已生成，是否进行固定!");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();

                    // Confirming clears the stored path and flag, so the next DHLY tap in
                    // skipActivity opens the dialer popup again. Cancelling keeps them, so the
                    // same file is offered on the next tap.
                    BaseApplication.IS_ROMCALLING_PATH = "";
                    BaseApplication.IS_ROMCALLING = "0";
                    // Redraws the list so items depending on the cleared recording state update.
                    zjAdapter.notifyDataSetChanged();
                    long longcreateTime = System.currentTimeMillis();
                    Intent intent = new Intent(activity, ActionActivity.class);
                    intent.putExtra("type", mModel.getEvidences().get(0).getType());
                    intent.putExtra("json", json);
                    intent.putExtra("path", filename);
                    intent.putExtra("uid", String.valueOf(uid));
                    // Both times travel as strings, the epoch milliseconds converted by string
                    // concatenation.
                    intent.putExtra("longcreateTime", longcreateTime + "");
                    intent.putExtra("address", telNumber);
                    intent.putExtra("appid", mModel.getAppid());
                    intent.putExtra("strcreateTime", strcreateTime);
                    intent.putExtra("customerName", mcustomModel.getCustomerName());
                    intent.putExtra("customerId", mcustomModel.getCustomerId());
                    intent.putExtra("modelId", mcustomModel.getCustomerModelId());
                    intent.putExtra("modelName", mcustomModel.getModelName());
                    intent.putExtra("evname", mModel.getEvidences().get(0).getName());
                    intent.putExtra("purpose", mModel.getEvidences().get(0).getPurpose());
                    activity.startActivity(intent);
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {

            // This path starts at once with no dialog and no homeRefresh change, and it leaves the
            // recording flag and path as they are.
            Intent intent = new Intent(activity, ActionActivity.class);
            intent.putExtra("type", mModel.getEvidences().get(0).getType());
            intent.putExtra("json", json);
            intent.putExtra("path", filename);
            intent.putExtra("uid", String.valueOf(uid));
            intent.putExtra("longcreateTime", System.currentTimeMillis() + "");
            intent.putExtra("customerName", mcustomModel.getCustomerName());
            intent.putExtra("customerId", mcustomModel.getCustomerId());
            intent.putExtra("modelId", mcustomModel.getCustomerModelId());
            intent.putExtra("modelName", mcustomModel.getModelName());
            intent.putExtra("address", telNumber);
            intent.putExtra("appid", mModel.getAppid());
            activity.startActivity(intent);
        }
    }
    public static void showDialog(Activity activity){
        // The dialog needs API 21 or higher. Older devices get only a toast.
        if (Build.VERSION.SDK_INT >= 21) {
            final SelfDialog selfDialog = new SelfDialog(activity);
            selfDialog.setTitle("提示");
            selfDialog.setMessage(activity.getResources().getString(R.string.appevidence_msg));
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    if(mListener != null)
                        mListener.onBtnClick("YYQZ");
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {

            UIUtils.showToast("当前设备不支持");
        }
    }

    /**
     * 弹出电话录音窗口
     *
     * @param v
     */
    public static void showPopFormBottom(View v, Activity activity, TelRecoderingDialog.ReturnTelNumber returnTelNumber,String fmAppid) {
        // The popup is centred with no offset over the rv_business_zj view found inside v, so v
        // must contain that view.
        TelRecoderingDialog telRecordingPopWin = new TelRecoderingDialog(activity,returnTelNumber,fmAppid);
        //显示窗口
        telRecordingPopWin.showAtLocation(v.findViewById(R.id.rv_business_zj), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }


    /**
     * Replaces any earlier listener. Passing null makes confirmation a plain dismiss.
     */
    public static void setDialogBtnListener(DialogBtnClickListener listener){
        mListener = listener;
    }
    public interface DialogBtnClickListener{
        void onBtnClick(String btnType);
    }
}
