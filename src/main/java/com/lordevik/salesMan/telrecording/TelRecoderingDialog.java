/*
 * Collects a phone number in a popup and starts a call whose audio becomes evidence. On the call
 * button, the number is trimmed and checked, handed to the caller's ReturnTelNumber, and the popup
 * closes. The call then goes through YtxLoginUtil for "YDLY" or through the system dialer
 * otherwise. For the system path, the number is first stored in TelService so its call-state
 * listener knows what to record.
 */
package com.lordevik.salesMan.telrecording;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.YtxLoginUtil;
import com.topca.lordevik.R;

/**
 * 电话录音弹窗: 输入对方号码, 拨出电话. DHLY 走系统电话, 通话期间由 TelService 录音;
 * YDLY 走云通讯 VoIP, 录音文件由 VoIP 回调返回.
 * 内部持有一个 PopupWindow 而不是继承它: 调用方写 showAtLocation(x.findViewById(..), ...),
 * 新 SDK 的 PopupWindow 另有 showAtLocation(IBinder, ...), 继承会让这种调用有歧义.
 */
public class TelRecoderingDialog implements View.OnClickListener {

    /**
     * 把输入的号码交给调用方 (录音完成后作为证据的地址).
     */
    public interface ReturnTelNumber {
        void getTelNumber(String number);
    }

    private Context mContext;
    private ReturnTelNumber returnTelNumber;
    private String fmAppid;
    private EditText et_tel_number;
    private PopupWindow popupWindow;

    public TelRecoderingDialog(Context context, ReturnTelNumber returnTelNumber) {
        this(context, returnTelNumber, "DHLY");
    }

    public TelRecoderingDialog(Context context, ReturnTelNumber returnTelNumber, String fmAppid) {
        this.mContext = context;
        this.returnTelNumber = returnTelNumber;
        this.fmAppid = fmAppid;
        View view = LayoutInflater.from(context).inflate(R.layout.tel_recording_dialog_layout, null);
        et_tel_number = (EditText) view.findViewById(R.id.et_tel_number);
        view.findViewById(R.id.btn_tel_call).setOnClickListener(this);
        view.findViewById(R.id.btn_tel_cancel).setOnClickListener(this);
        // The last argument makes the popup focusable so the EditText can take keyboard input; the
        // width fills the parent and the height wraps the layout.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background is set together with outside-touchable, so a touch outside can
        // close the popup while the layout keeps its own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_tel_cancel) {
            dismiss();
        } else if (id == R.id.btn_tel_call) {
            String number = et_tel_number.getText().toString().trim();
            // An empty or blank entry only shows a toast and keeps the popup open.
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(mContext, "请输入电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (returnTelNumber != null) {
                // The caller receives the number before the call is placed, even if the call later
                // fails.
                returnTelNumber.getTelNumber(number);
            }
            dismiss();
            // Any value other than "YDLY", including null, takes the system phone path.
            if ("YDLY".equals(fmAppid)) {
                // 云通讯 VoIP 通话, 录音由云端生成
                String accname = (String) SharedPreferencesUtils.getParam(mContext, "uname", "");
                YtxLoginUtil.callVoip(mContext, accname, number);
            } else {
                callPhone(number);
            }
        }
    }

    /**
     * 系统电话: 先告诉 TelService 要录的号码, 接通(摘机)后开始录音, 挂断后交出文件.
     */
    private void callPhone(String number) {
        // Storing the number must come before dialing, so it is already set when the listener sees
        // off-hook.
        TelService.setCallNumber(number);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException e) {
            // If the call cannot start, the stored number is cleared so the next unrelated call is
            // not recorded.
            TelService.setCallNumber(null);
            Toast.makeText(mContext, "无法拨打电话，请检查电话权限", Toast.LENGTH_SHORT).show();
        }
    }
}
