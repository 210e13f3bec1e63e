/*
 * Signs the user in to the NetEase IM service, checks whether the same account is online on
 * another client, and then either opens the salesman home screen or closes. The uid from the
 * intent fetches an IM account and token. The token drives the IM login, and a successful login
 * registers status and sync observers. After sync completes, the list of other online clients
 * chooses between reporting this device and asking the server for the last login device. Two
 * counters on BaseApplication are shared across instances and stop the check from running twice.
 */
package com.lordevik.notarization.userLogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.requestBean.ReportedRequest;
import com.lordevik.base.requestBean.UIDRequest;
import com.lordevik.base.responseBean.AcquireAuthResponse;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.LoginDeviceResponse;
import com.lordevik.salesMan.SalesmanHomeActivity;
import com.lordevik.ui.contractview.AcquireAuthContract;
import com.lordevik.ui.presenter.AcquireAuthPresenter;
import com.lordevik.ui.contractview.LoginDeviceContract;
import com.lordevik.ui.contractview.ReportedLoginDeviceContract;
import com.lordevik.ui.presenter.LoginDevicePresenter;
import com.lordevik.ui.presenter.ReportedLoginDevicePresenter;
import com.lordevik.utils.ErrorUtils;
import com.authentication.mypush.NimLogin;
import com.authentication.mypush.NimMain;
import com.authentication.mypush.imp.IMLoginInteraction;
import com.authentication.mypush.imp.IMuserFtatusinterface;
import com.authentication.mypush.util.LogUtil;
import com.authentication.mypush.util.userStatuslister;
import com.business.base.Init;
import com.lordevik.utils.UIUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

public class DialogActivity extends Activity implements AcquireAuthContract.View, IMLoginInteraction, IMuserFtatusinterface, LoginDeviceContract.View, ReportedLoginDeviceContract.View {
    private AcquireAuthPresenter acquireAuthPresenter;
    private AcquireAuthResquest authResquest;
    private LoginDevicePresenter loginDevicePresenter;
    private UIDRequest uidRequest;
    private String strDeviceName;
    private ReportedLoginDevicePresenter reportedLoginDevicePresenter;
    private ReportedRequest reportedRequest;

    /**
     * Waits for IM data sync to finish before asking about other clients, so the other-clients
     * list is read only after login sync is complete. BEGIN_SYNC is only logged.
     */
    private Observer<LoginSyncStatus> loginSyncObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            if (status == LoginSyncStatus.BEGIN_SYNC) {
                LogUtil.i("ContentValues", "login sync data begin");
            } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                LogUtil.i("ContentValues", "login sync data completed");
                // Registers clientsObserver, which unregisters itself on its first event, so each
                // completed sync runs the device check once.
                NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, true);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "uid_auth" extra gives 0, which is still sent in the auth request.
        long uid = getIntent().getLongExtra("uid_auth", 0L);

        acquireAuthPresenter = new AcquireAuthPresenter(this);

        authResquest = new AcquireAuthResquest(
                uid,
                "COMPANY"
        );

        // The result comes back through showAuthInfo or AcquireAuthFail.
        acquireAuthPresenter.getAuthInfo(authResquest);

        loginDevicePresenter = new LoginDevicePresenter(this);

        reportedLoginDevicePresenter = new ReportedLoginDevicePresenter(this);
    }


    @Override
    public void showAuthInfo(AcquireAuthResponse response) {
        String account = response.getAccid();
        String acctoken =  response.getToken();
        NimLogin.setIMLoginInteraction(this);
        // This activity is both the login-result callback (setlogin) and the context. The account
        // is also stored globally and handed to Init for network use.
        NimLogin.initlogin(account, acctoken, this);
        BaseApplication.Accout = account;
        Init init= new Init();
        init.setNetWorkAccout(account);
    }

    @Override
    public void AcquireAuthFail(Throwable throwable) {
        finish();
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setlogin(int imLogin) {
        // Anything other than RES_SUCCESS closes the activity with no message.
        if (imLogin == ResponseCode.RES_SUCCESS){
            getUserState();
        }else {
            finish();
        }
    }

    /**
     * Registers this activity for user-status changes (setUserStatus) and starts listening for
     * login sync. The sync observer then leads to clientsObserver.
     */
    private void getUserState() {

        userStatuslister.setIMuserFtatusinterface(this);
        userStatuslister.registerObservers(true);


        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncObserver, true);
    }


    @Override
    public void setUserStatus(int type, String userStatus) {
        // Type 4 logs out, opens LoginActivity with "kickOut" and finishes this
        // activity. Type 0 is ignored, and type 1 shows a network toast.
        if (type == 4) {
            NimMain.logout();
            Intent intent = new Intent(DialogActivity.this, LoginActivity.class);
            intent.putExtra("kickOut", true);
            startActivity(intent);
            finish();
        } else if (type == 0) {
        } else if (type == 1) {
            Toast.makeText(DialogActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the next step from the shared counters and the other-clients list. If either counter
     * is above zero, the user is told the account is online elsewhere. With no other clients, the
     * device model and uid are reported and onLineCoutn is raised. With other clients, the uid
     * goes to loginDevicePresenter and nimManageCoutn is raised. For example, two other clients
     * and both counters at 0 lead to sendDevice and nimManageCoutn 1.
     */
    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {

            long longuid = BaseApplication.longUID;

            // Unregisters first, so a later list update cannot start a second report or request
            // from this activity.
            NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, false);
            if (BaseApplication.onLineCoutn > 0 || BaseApplication.nimManageCoutn > 0 ){
                showToast();
            }else {
                if (onlineClients == null || onlineClients.size() == 0){
                    if ((BaseApplication.onLineCoutn > 0)){
                        showToast();
                    }else {
                        // A successful report opens SalesmanHomeActivity through
                        // OnReportedDeviceSuccess.
                        reportedRequest = new ReportedRequest(
                                android.os.Build.MODEL,
                                longuid
                        );
                        reportedLoginDevicePresenter.reportedDevice(reportedRequest);
                        BaseApplication.onLineCoutn++;              //防止再次弹出上报设备信息
                    }
                }else if (onlineClients.size() > 0){
                    if ((BaseApplication.nimManageCoutn > 0)){
                        showToast();
                    }else {
                        uidRequest = new UIDRequest(
                                longuid
                        );
                        loginDevicePresenter.sendDevice(uidRequest);
                        BaseApplication.nimManageCoutn++;           //防止再次回调
                    }
                }
            }
        }
    };

    @Override
    public void sendDeviceSuccess(LoginDeviceResponse response) {
        // Only a non-null last device triggers logout. In that case both counters are reset so the
        // next login checks again, and LoginActivity gets "morekOut" and the device name. With no
        // device named, the user is told the account is online elsewhere and this activity closes.
        if (response.getData().getLastLoginDevice() != null){
            strDeviceName = response.getData().getLastLoginDevice();
            BaseApplication.nimManageCoutn = 0;
            BaseApplication.onLineCoutn = 0;
            NimMain.logout();
            Intent intent = new Intent(this,LoginActivity.class);
            intent.putExtra("morekOut", true);
            intent.putExtra("strDeviceName", strDeviceName);
            startActivity(intent);
            finish();
        } else {
            showToast();
        }
    }

    /**
     * A request failure closes the activity and shows the error text. The incremented counter is
     * left as it is.
     */
    @Override
    public void sendDeviceFailure(Throwable throwable) {
        finish();
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    /**
     * The only path that reaches the home screen: no other clients were online and the device
     * report succeeded.
     */
    @Override
    public void OnReportedDeviceSuccess(BaseResponse baseResponse) {
        Intent intent = new Intent(this,SalesmanHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void OnReportedDeviceFailure(Throwable throwable) {
        finish();
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Both observers are unregistered here, because an activity that finishes before sync
        // completes may still have them registered.
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, false);
        super.onDestroy();
    }

    //提示账号已在其他设备登录并关闭页面
    private void showToast() {
        UIUtils.showToast(this,"该账号在其他设备上已登录");
        finish();
    }
}
