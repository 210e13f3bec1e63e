/*
 * Fetches auth info for the uid passed in the uid_auth extra. On success it stores the returned
 * account and token in BaseApplication's static fields, then replaces itself with
 * RestructureMainActivity. On failure it shows the error and closes. It also implements callbacks
 * for the IM login result, user status, the login-device query and the device report. Each of
 * these either opens the main screen, shows a message, or finishes this screen.
 */
package com.lordevik.ui.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lordevik.BaseApplication;
import com.lordevik.base.BaseActivity;
import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.requestBean.ReportedRequest;
import com.lordevik.base.requestBean.UIDRequest;
import com.lordevik.base.responseBean.AcquireAuthResponse;
import com.business.base.response.BaseResponse;
import com.lordevik.base.responseBean.LoginDeviceResponse;
import com.lordevik.ui.contractview.AcquireAuthContract;
import com.lordevik.ui.contractview.LoginDeviceContract;
import com.lordevik.ui.contractview.ReportedLoginDeviceContract;
import com.lordevik.ui.presenter.AcquireAuthPresenter;
import com.lordevik.ui.presenter.LoginDevicePresenter;
import com.lordevik.ui.presenter.ReportedLoginDevicePresenter;
import com.lordevik.utils.UIUtils;
import com.authentication.mypush.imp.IMLoginInteraction;
import com.authentication.mypush.imp.IMuserFtatusinterface;
import com.authentication.mypush.util.LogUtil;
import com.authentication.mypush.util.userStatuslister;
import com.business.base.Init;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

import static android.content.ContentValues.TAG;

public class DialogActivity extends BaseActivity implements AcquireAuthContract.View, IMLoginInteraction, IMuserFtatusinterface, LoginDeviceContract.View, ReportedLoginDeviceContract.View {
    private AcquireAuthResquest authResquest;
    private AcquireAuthPresenter acquireAuthPresenter;
    private UIDRequest uidRequest;
    private LoginDevicePresenter loginDevicePresenter;
    private String strDeviceName;
    private ReportedLoginDevicePresenter reportedLoginDevicePresenter;
    private ReportedRequest reportedRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the uid_auth extra the uid is 0, and the auth request is still sent with it.
        long uid = getIntent().getLongExtra("uid_auth", 0L);
        acquireAuthPresenter = new AcquireAuthPresenter(this);
        // The auth request is built with the account type string COMPANY.
        authResquest = new AcquireAuthResquest(uid, "COMPANY");
        acquireAuthPresenter.getAuthInfo(authResquest);
        loginDevicePresenter = new LoginDevicePresenter(this);
        reportedLoginDevicePresenter = new ReportedLoginDevicePresenter(this);
    }

    @Override
    public void showAuthInfo(AcquireAuthResponse acquireAuthResponse) {
        // Copies the returned account id and token into BaseApplication's static fields and hands
        // the account to a new Init. It then opens RestructureMainActivity and finishes, so going
        // back does not return here.
        String account = acquireAuthResponse.getAccid();
        String acctoken = acquireAuthResponse.getToken();
        BaseApplication.Accout = account;
        BaseApplication.acctoken = acctoken;
        Init init = new Init();
        init.setNetWorkAccout(account);
        Intent intent = new Intent(this, RestructureMainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void AcquireAuthFail(Throwable throwable) {
        UIUtils.showErrorToast(throwable);
        finish();

    }

    @Override
    public void setlogin(int imLogin) {
        // Only result code 200 opens the main screen. Any other code is shown in brackets at the
        // start of the failure toast, and the screen closes.
        if (imLogin == 200) {
            Intent intent = new Intent(this, RestructureMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            UIUtils.showToast("[" + imLogin + "] 登录失败");
            finish();
        }
    }

    /**
     * Registers this activity for user-status callbacks and watches the login sync state. Once
     * sync completes, it also subscribes clientsObserver to other-client notifications through
     * NIMClient's AuthServiceObserver.
     */
    private void getUserState() {
        userStatuslister.setIMuserFtatusinterface(this);
        userStatuslister.registerObservers(true);
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(
                new Observer<LoginSyncStatus>() {
                    @Override
                    public void onEvent(LoginSyncStatus status) {
                        if (status == LoginSyncStatus.BEGIN_SYNC) {
                            LogUtil.i(TAG, "login sync data begin");
                        } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                            LogUtil.i(TAG, "login sync data completed");
                            NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, true);
                        }
                    }
                }, true);
    }


    @Override
    public void setUserStatus(int status1, String status) {
        // Only status1 equal to 1 shows the network-unavailable toast. Other values are ignored.
        if (status1 == 1) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendDeviceSuccess(LoginDeviceResponse response) {
        // A null last login device leaves strDeviceName at its previous value.
        if (response.getData().getLastLoginDevice() != null) {
            strDeviceName = response.getData().getLastLoginDevice();
        }
    }

    @Override
    public void sendDeviceFailure(Throwable e) {
        // A failed device query, like a failed device report below, closes the screen and shows
        // the error.
        finish();
        UIUtils.showErrorToast(e);
    }

    @Override
    public void OnReportedDeviceSuccess(BaseResponse baseResponse) {
        // A successful device report moves to the main screen, as a successful auth does.
        Intent intent = new Intent(this, RestructureMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void OnReportedDeviceFailure(Throwable throwable) {
        finish();
        UIUtils.showErrorToast(throwable);
    }


    /**
     * Subscribed to other-client notifications once login sync completes. Its handler takes no
     * action on the list.
     */
    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {


        }
    };

    private void showToast() {
        finish();
    }

}
