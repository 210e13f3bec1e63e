/*
 * Sets up process-wide state when the application starts. onCreate opens the local xUtils database
 * and reads the app style and key license from the app config. It then hands the database, this
 * context and the face, ID-card OCR and home-screen providers to the business module's Init
 * singleton. After that it initializes the NIM client, creates the module's file directories and
 * fills Contacts.setting with the card-scanner extras. The public static fields are shared state
 * that other screens read and write directly; in this file only dbManager, appStyle and the
 * license are assigned, and the rest keep their declared defaults.
 */
package com.lordevik;

import android.app.Application;

import com.business.base.Contacts;
import com.business.base.Init;
import com.business.base.SeverConfig;
import com.itrus.raapi.implement.ClientForAndroid;
import com.lordevik.base.Constants;
import com.lordevik.base.baseModule.BusinessModel;
import com.lordevik.base.baseModule.Role;
import com.lordevik.base.requestBean.AddPrincipal;
import com.lordevik.base.responseBean.CompanyScope;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.imp.Bid_imp;
import com.lordevik.imp.Link_imp;
import com.lordevik.imp.Ocr_imp;
import com.lordevik.utils.AppConfigGETPropertieUiutl;

import org.xutils.DbManager;
import org.xutils.x;

import com.netease.nimlib.sdk.NIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口
 * 初始化本地数据库、应用样式（assets/appConfig）和业务模块，并保存各界面共用的全局状态
 */
public class BaseApplication extends Application {
    /**
     * Opened once in onCreate and also passed to Init, so the app and the business module work on
     * the same database object.
     */
    public static DbManager dbManager;
    // 应用样式：YGZ、XHGZ 或其他
    public static String appStyle;
    public static ClientForAndroid clientForAndroid;
    public static String PersonDID;
    public static String Accout;
    public static String acctoken;
    public static long longUID;
    public static String net_accredit;
    public static String net_service;
    public static boolean isNetwork;
    // 首页的证据和申办列表在 onResume 时按它加载；新启动时为 true，管理员登录不另设它
    public static boolean isNeedRefresh = true;
    public static boolean homeRefresh;
    public static boolean getMoudleIsRefresh;
    public static boolean isPersonnelAudit;
    public static int onLineCoutn;
    public static int nimManageCoutn;
    // 电话录音状态与录音文件
    public static String IS_ROMCALLING = "0";
    public static String IS_ROMCALLING_PATH = "";
    public static String dhlyPath = "";
    public static BusinessModel businessModel;
    public static ArrayList<Role> roles_bind = new ArrayList<>();
    public static ArrayList<Role> roles_unbind = new ArrayList<>();
    public static ArrayList<CompanyScope> companyScopes = new ArrayList<>();
    public static List<AddPrincipal> principals = new ArrayList<>();
    public static List<Principal> principalsList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // x.getDb on the next line relies on the context registered here, so this call must come
        // first.
        x.Ext.init(this);
        // The name and version identify the on-device database file; a different name would open a
        // separate, empty database.
        dbManager = x.getDb(new DbManager.DaoConfig().setDbName("lordevik.db").setDbVersion(1));
        appStyle = AppConfigGETPropertieUiutl.getPropertiesAPPStyle(this, "APPStyle");
        // The license is kept in two places, Constants for this app and SeverConfig for the
        // business module; both are assigned here before Init is set up.
        Constants.IkeyLicense = AppConfigGETPropertieUiutl.getPropertiesIkeyLicense(this, "IkeyLicense");
        SeverConfig.IkeyLicense = Constants.IkeyLicense;
        // Gives the business module's Contacts a reference to this Application.
        Contacts.baseAppcation = this;
        // 业务模块：人脸识别、身份证正反面识别和首页由本应用的界面提供
        Init init = Init.getInstance();
        // The database and context are handed over before initialize is called.
        init.setdb(dbManager);
        init.setApplicationContext(this);
        // Each provider comes from a freshly created helper object. The last argument is the same
        // Contacts.setting instance that ocrSetting fills at the end of onCreate.
        init.initialize(this, new Link_imp().getLinkFace(), new Ocr_imp().getGetOcrFront(),
                new Ocr_imp().getGetOcrBack(), new Bid_imp().mainactivitys(), Contacts.setting);
        // 网易云信：登录（首页 NimLogin）和退出（设置）前须先初始化；账号由登录后的 acquireAuth 给出
        NIMClient.init(this, null, null);
        // 业务模块的下载、解密、加密和图片文件夹（FileUtil 只建最后一级目录）
        for (String dir : new String[]{SeverConfig.FILE_DOWNLOAD, SeverConfig.Dec_FILE, SeverConfig.Enc_FILE, SeverConfig.IMAGE_decpath})
            new java.io.File(dir).mkdirs();
        // Fills the Setting object already passed to initialize; it is changed in place rather
        // than passed again.
        ocrSetting(Contacts.setting);
    }

    /** 业务模块扫描身份证时用的商汤 SDK extra（与本应用其他界面的扫描参数相同）。 */
    private static void ocrSetting(com.business.base.Setting s) {
        // Each setter pair below gives the scanner an extra key and its value: portrait
        // orientation, front and back recognize modes, a rectified card image, a zero
        // scan-rectangle offset and this app's back-button drawable.
        s.setEXTRA_SCAN_ORIENTATION("com.sensetime.card.orientation");
        s.setEXTRA_SCAN_ORIENTATION_value(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        s.setEXTRA_RECOGNIZE_MODE("com.sensetime.idcard.recognizeMode");
        s.setEXTRA_RECOGNIZE_MODE_front(com.sensetime.idcard.IDCardRecognizer.Mode.FRONT);
        s.setEXTRA_RECOGNIZE_MODE_back(com.sensetime.idcard.IDCardRecognizer.Mode.BACK);
        s.setEXTRA_IDCARD_FACE("com.sensetime.idcard.face");
        s.setEXTRA_CARD_IMAGE_RECTIFIED("com.sensetime.card.rectifiedImage");
        s.setEXTRA_CARD_IMAGE_RECTIFIED_value(true);
        s.setEXTRA_SCAN_RESULT("com.sensetime.card.scanResult");
        s.setEXTRA_SCAN_TIPS("com.sensetime.card.scanTips");
        s.setEXTRA_BACK_DRAWABLE_ID("com.sensetime.card.backDrawable");
        s.setEXTRA_BACK_DRAWABLE_ID_value(com.topca.lordevik.R.drawable.scan_back);
        s.setEXTRA_SCAN_RECT_OFFSET("com.sensetime.card.scanRectOffset");
        s.setEXTRA_SCAN_RECT_OFFSET_value(0);
        // 结果码：1 识别成功（0 为取消）；相机、鉴权、算法初始化失败的码扫描界面替身不会给出
        s.setRESULT_SUCCESS(1);
        // Codes 2 to 4 are the error results and must stay distinct from 0 (cancel) and 1
        // (success).
        s.setERROR_CAMERA(2);
        s.setRESULT_AUTHENTICATION_FAILED(3);
        s.setRESULT_RECOGNIZER_INIT_FAILED(4);
    }
}
