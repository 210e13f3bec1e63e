/*
 * Connects the app to a VoIP SDK and places calls through it. initYTXVoip fills a server
 * configuration with fixed connection, file and load-balancer hosts and ports, then registers it
 * with ECDevice and stores the app key and token in SDK preferences. It then logs in with the
 * account and password from VoipInfo in forced-login mode. callVoip tags each call with a fresh
 * UUID, shares that UUID through the static RestructureHomeFragment.UUID field, and sends it as
 * user data appended to the caller's number.
 */
package com.lordevik.utils;

import android.content.Context;

import com.lordevik.base.baseModule.VoipCallBean;
import com.lordevik.base.baseModule.VoipInfo;
import com.lordevik.ui.fragment.RestructureHomeFragment;
import com.alibaba.fastjson.JSON;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.CommomUtil;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.core.comparator.ServerConfigBean;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;

public class YtxLoginUtil {
    public static void initYTXVoip(Context context, VoipInfo voipInfo) {
        ServerConfigBean bean = new ServerConfigBean();
        bean.setAppid(voipInfo.getAppid());
        bean.setApptoken(voipInfo.getApptoken());
        bean.setConnectip("203.0.113.10");
        bean.setConnectport("9985");
        bean.setFileip("203.0.113.10");
        bean.setFileport("8090");
        bean.setId("2");
        bean.setLvsip("203.0.113.10");
        bean.setLvsport("8888");
        bean.setName("服务配置");
        // The server configuration is registered and saved before loginVoip starts the SDK.
        setItemServerConfig(context, bean);
        loginVoip(context, voipInfo);
    }

    private static void loginVoip(Context context, VoipInfo voipInfo) {
        String appKey = voipInfo.getAppid();
        String token = voipInfo.getApptoken();
        ClientUser clientUser = new ClientUser(voipInfo.getVoipAccount());
        clientUser.setAppKey(appKey);
        clientUser.setAppToken(token);
        // Password authentication uses voipPwd from the same VoipInfo that supplied the key and
        // token.
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
        clientUser.setPassword(voipInfo.getVoipPwd());
        CCPAppManager.setClientUser(clientUser);
        // Runs in forced-login mode and takes the ClientUser stored just above through
        // CCPAppManager.
        SDKCoreHelper.init(context, ECInitParams.LoginMode.FORCE_LOGIN);
    }

    private static void setItemServerConfig(Context context, ServerConfigBean serverConfigBean) {
        // A null configuration skips both server registration and preference saving.
        if (serverConfigBean != null) {
            ECDevice.initServer(context, CommomUtil.setUpXml(serverConfigBean.getConnectip(), serverConfigBean.getConnectport(),
                    serverConfigBean.getLvsip(), serverConfigBean.getLvsport(),
                    serverConfigBean.getFileip(), serverConfigBean.getFileport()));
            try {
                // Failures while saving preferences are printed and ignored, and the server
                // registration above stays in effect.
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_CUSTOM_APPKEY,
                        serverConfigBean.getAppid(), true);
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_CUSTOM_TOKEN,
                        serverConfigBean.getApptoken(), true);
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_SERVER_CUSTOM,
                        true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void callVoip(Context context, String accname, String phone) {
        String UUID = UUIDTool.getUUID();
        // The same UUID goes into the static field and into the call's user data, so other code
        // can match the call to it.
        RestructureHomeFragment.UUID = UUID;
        VoipCallBean voipCallBean = new VoipCallBean();
        voipCallBean.setVoIPid(UUID);
        String udataJson = JSON.toJSONString(voipCallBean);
        VoIPCallUserInfo mUserInfo = new VoIPCallUserInfo();
        mUserInfo.setNickName(accname);
        // A fixed default is used when no ytxNotryCallNumber preference is stored.
        String ytxNotryCallNumber = (String) SharedPreferencesUtils.getParam(context, "ytxNotryCallNumber", "000000000000");
        // With stored number N, the string becomes N;udata= followed by the VoipCallBean JSON
        // holding the UUID.
        mUserInfo.setPhoneNumber(ytxNotryCallNumber + ";udata=" + udataJson);
        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
        setupManager.setVoIPCallUserInfo(mUserInfo);   //设置用户信息
        // Places a direct call to phone, with accname as the display name set above.
        CCPAppManager.callVoIPAction(context, ECVoIPCallManager.CallType.DIRECT, accname, phone, false);
    }
}
