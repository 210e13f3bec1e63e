/*
 * Lists installed launcher activities from a fixed set of package names, plus one web entry, and
 * records the screen while the chosen entry is opened. A tap stores the target and asks the user
 * for screen-capture consent. Once consent is granted, the bound ScreenRecordService receives the
 * MediaProjection, is started with the screen metrics, and the home screen and then the target are
 * launched. The service later calls setFilename on this activity, which finishes and forwards the
 * result, with eType, to a static listener. The service binding must be connected before consent
 * returns, because onActivityResult uses the recordService it delivers.
 */
package com.business.activity.modleactivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.R;
import com.business.base.adapter.AppEvidenceAdapter;
import com.business.base.request.AppEvidenceBean;
import com.business.inter_face.BRInteraction;
import com.business.utils.CameraPermissionCompat;
import com.business.utils.PermissionUtilsDialog;
import com.business.view.swipeback.SwipeBackActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecordActivity extends SwipeBackActivity implements BRInteraction, View.OnClickListener, CameraPermissionCompat.OnCameraPermissionListener {
    /**
     * Request code for the screen-capture consent intent; onActivityResult acts only on results
     * that carry this code.
     */
    private static final int RECORD_REQUEST_CODE = 101;

    /**
     * Requested by jurisdictionSet with request code 20, which onRequestPermissionsResult handles.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    private MediaProjectionManager projectionManager;
    Context mContext;
    /**
     * Holds 1 when idle and 2 once recording has been started in onActivityResult; onStart
     * finishes the activity when it sees 2, and both setFilename methods reset it to 1.
     */
    private int recordingState=1;
    private MediaProjection mediaProjection;
    /**
     * Assigned in onServiceConnected only when eType is not the special value, so it stays null
     * until the binding connects or when eType skips setup.
     */
    private ScreenRecordService recordService;
    /**
     * Static so the receiver of recording results set by setBRInteractionListener outlives any
     * single instance; both setFilename methods dereference it without a null check.
     */
    private static BRInteraction brInteractionListener;
    private ListView  list_screen;
    /**
     * Read from the launching intent's "eType" extra; the special value checked in onStart and
     * onServiceConnected makes the activity close immediately and skips service setup.
     */
    private String eType="";
    /**
     * Set together with clsName on a list tap and read in onActivityResult to launch the chosen
     * target.
     */
    private String pkg;
    private String clsName;
    private ArrayList<AppEvidenceBean> appEvidenceBeans=new ArrayList<AppEvidenceBean>();
    private AppEvidenceAdapter appEvidenceAdapter;
    private FrameLayout  titie;
    private  TextView  titlename;
    private ImageView  back;
    private SVProgressHUD mSVProgressHUD;
    private boolean isStarted = false;
    private boolean isVideoSd = true;
    private boolean isAudio =true;
    /**
     * Filled once by getScreenBaseInfo in onCreate and sent to the service as the width, height
     * and density extras.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mScreenDensity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }
        setContentView(R.layout.activity_record);
        // Requests the camera permission at runtime; checkCameraPermission on a later line also
        // reports to this activity, but onGrantResult ignores the outcome.
        jurisdictionSet();
        getScreenBaseInfo();
        mContext = this.getApplicationContext();
        CameraPermissionCompat.checkCameraPermission(this, this);
        list_screen=(ListView)this.findViewById(R.id.list_screen);
        appEvidenceAdapter=new AppEvidenceAdapter(this,appEvidenceBeans);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        eType=this.getIntent().getExtras().getString("eType");
        // Registers this activity with the service so that a finished recording reaches
        // setFilename here.
        ScreenRecordService.setBRInteractionListener(this);
        mSVProgressHUD = new SVProgressHUD(this);
        titie = (FrameLayout) findViewById(R.id.title);
        titie.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename = (TextView) findViewById(R.id.title_id);
        titlename.setText("应用取证");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        Intent intent =new  Intent(this, ScreenRecordService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binding is released in onDestroy,
        // and the connection supplies recordService.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Any log left at this fixed path is removed each time the activity is created.
        String path="/sdcard/yyqz/yyqzLog.txt";
        File logfile = new File(path);
        if(logfile.exists()){
            logfile.delete();
        }
        list_screen.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,int position, long id)
            {
                // In openApp each bean's appName holds the package name, or the web host string,
                // and clsname holds the activity class.
                AppEvidenceBean bean=(AppEvidenceBean)adapterView.getItemAtPosition(position);
                String packName=bean.getAppName();
                String clsName=bean.getClsname();
               getappEvienceCallback( packName,clsName);
            }
        });
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void jurisdictionSet(){
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(ScreenRecordActivity.this, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS,
                        20
                );
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20:
                // A grant needs no action; only a denial is reported with a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Camera Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    public static void setBRInteractionListener(BRInteraction brInteraction) {
        brInteractionListener = brInteraction;
    }
    private void checkPermission() {

        // Runs on every onResume: with overlay permission it shows the progress HUD and rebuilds
        // the list, and openApp dismisses the HUD; otherwise it shows a dialog that points the
        // user to the app's settings.
        if (SettingsCompat.canDrawOverlays(this)) {
            mSVProgressHUD.showWithStatus("加载中");
            openApp();
        } else {
            PermissionUtilsDialog.showDialogTipUserGoToAppSettting(this);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The special eType value closes the activity as soon as it starts.
        if("应用取证1".equals(eType)){
            finish();
        }
        // State 2 means recording was started and other apps were launched; when this activity
        // becomes visible again it resets the state and closes.
        if(recordingState==2){
            recordingState=1;
            finish();
            Toast.makeText(this, "系统返回键", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(connection);
    }
    @Override
    public void onGrantResult(boolean success) {
    }
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // With the special eType no service reference is kept, so recordService stays null.
            if(!"应用取证1".equals(eType)){
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                ScreenRecordService.RecordBinder binder = (ScreenRecordService.RecordBinder) service;
                recordService = binder.getRecordService();
                // Sends the display metrics read when the service connects, separately from the
                // values stored by getScreenBaseInfo.
                recordService.setConfig(metrics.widthPixels,metrics.heightPixels, metrics.densityDpi);
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with other codes, and cancelled consent (resultCode not RESULT_OK), are ignored
        // without feedback.
        if (requestCode == RECORD_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Example: if checkOp reports a mode other than MODE_ALLOWED for op 24, recording
                // is not started and the toast about the overlay permission is shown instead.
                if (checkOp(this, 24)) {
                    recordingState=2;
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    // Depends on the binding having connected earlier; the projection is also
                    // rebuilt in the service from the code and data extras below.
                    recordService.setMediaProject(mediaProjection);
                    Intent service = new Intent(this, ScreenRecordService.class);
                    service.putExtra("code", resultCode);
                    service.putExtra("data", data);
                    // Audio is always passed as false here, and quality is always the field's
                    // initial true, because nothing in this class changes it.
                    service.putExtra("audio", false);
                    service.putExtra("width",mScreenWidth);
                    service.putExtra("height",mScreenHeight);
                    service.putExtra("density",mScreenDensity);
                    service.putExtra("quality", isVideoSd);
                    startService(service);
                    PackageManager pm = getPackageManager();
                    Intent mHomeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
                    // Resolves the current default home activity, then starts it by explicit
                    // component so that the device shows the home screen first.
                    ResolveInfo ri = pm.resolveActivity(mHomeIntent, 0);
                    ActivityInfo ai = ri.activityInfo;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(new ComponentName(ai.packageName, ai.name));
                    startActivitySafely(intent);
                    // A pkg equal to the host string marks the web entry that openApp always puts
                    // first, so it opens the URL in a browser instead of an app.
                    if("www.baidu.com".equals(pkg)){
                        Uri uri = Uri.parse("https://www.baidu.com/");
                        Intent intent9=new Intent(
                                "android.intent.action.VIEW", uri);
                        startActivity(intent9);
                    }else{
                        ComponentName componet = new ComponentName(pkg,
                                clsName);
                        Intent intent9 = new Intent();
                        intent9.setComponent(componet);
                        intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Starts through the application context, which requires the NEW_TASK flag
                        // added just above.
                        mContext.startActivity(intent9);
                    }

                } else {
                    Toast.makeText(this, "截图和录屏功能需要开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    private void startActivitySafely(Intent intent)
    {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
        catch (SecurityException e)
        {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
    }
    private boolean openApp() {
        // Never changed, so the method always returns false, and checkPermission ignores the
        // value.
        boolean isfind = false;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager mPackageManager = getApplicationContext().getPackageManager();
        List<ResolveInfo> mAllApps = mPackageManager.queryIntentActivities(mainIntent, 0);
        // Sorting by display label makes the list order follow the app names users see.
        Collections.sort(mAllApps,
                new ResolveInfo.DisplayNameComparator(
                        mPackageManager));
        // Cleared first because onResume rebuilds the list on every resume, so entries do not pile
        // up.
        appEvidenceBeans.clear();
        // The web entry is added ahead of all app entries, so position 0 is always the web target.
        AppEvidenceBean evidence=new AppEvidenceBean();
        evidence.setAppIcon("web");
        evidence.setAppName("www.baidu.com");
        evidence.setClsname("www.baidu.com");
        appEvidenceBeans.add(evidence);
        // Keeps only activities whose package is in the fixed set and tags each one with an icon
        // key; a package with several launcher activities yields one entry per activity.
        for (ResolveInfo res : mAllApps) {
            String packageName = res.activityInfo.packageName;
            String clsname =  res.activityInfo.name;
            System.out.println("pkg---"+packageName);
            AppEvidenceBean evidenceBean=new AppEvidenceBean();
            if("com.tencent.android.qqdownloader".equals(packageName)){
                evidenceBean.setAppIcon("qq");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.qihoo.appstore".equals(packageName)){
                evidenceBean.setAppIcon("360");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.baidu.appsearch".equals(packageName)){
                evidenceBean.setAppIcon("baidu");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.dragon.android.pandaspace".equals(packageName)){
                evidenceBean.setAppIcon("91");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.huawei.appmarket".equals(packageName)){
                evidenceBean.setAppIcon("huawei");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.xiaomi.market".equals(packageName)){
                evidenceBean.setAppIcon("xiaomi");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.oppo.market".equals(packageName)){
                evidenceBean.setAppIcon("oppo");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.pp.assistant".equals(packageName)){
                evidenceBean.setAppIcon("pp");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.wandoujia.phoenix2".equals(packageName)){
                evidenceBean.setAppIcon("wandoujia");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }else if("com.meizu.mstore".equals(packageName)){
                evidenceBean.setAppIcon("meizu");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }
        }
        mSVProgressHUD.dismiss();
        // Setting the adapter on each rebuild binds the list to the refilled appEvidenceBeans.
        list_screen.setAdapter(appEvidenceAdapter);
        appEvidenceAdapter.notifyDataSetChanged();
        return isfind;
    }
    /**
     * On API 19 and above it reflectively calls AppOpsManager.checkOp(op, uid, package) and
     * returns true only for MODE_ALLOWED. Below 19, or if the reflective call throws for any
     * reason, it returns true. The uid comes from Binder.getCallingUid(), which outside a binder
     * call is this process's own uid.
     */
    private boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class c = manager.getClass();
                Method method = c.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                Integer property = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return true;
    }

    @Override
    public void setFilename(String filename,String flag) {
        if(flag.equals("screen")){
            recordingState=1;
            finish();
            brInteractionListener.setFilename(filename,eType);
        }
    }
    @Override
    public void setFilename(String filename,String videoPath,String flag) {
        if(flag.equals("screen")){
            recordingState=1;
            finish();
            brInteractionListener.setFilename(filename,videoPath,eType);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, and it simply closes the activity.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Stores the target for onActivityResult, then shows the system consent dialog. Every result
     * returns with RECORD_REQUEST_CODE.
     */
    public void getappEvienceCallback(String packName,String cls) {
        pkg=packName;
        clsName=cls;
        Intent captureIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            captureIntent = projectionManager.createScreenCaptureIntent();
        }
        startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
    }
    /**
     * Reads the default display once, at creation, so later changes such as rotation are not
     * reflected in these fields.
     */
    private void getScreenBaseInfo() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mScreenDensity = metrics.densityDpi;
    }
}
