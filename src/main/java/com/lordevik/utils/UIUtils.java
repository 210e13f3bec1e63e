/*
 * Shows toasts from any thread and shows or hides an SVProgressHUD. The overloads without a
 * Context use x.app().
 */
package com.lordevik.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;

import org.xutils.x;

/**
 * Description: 界面提示工具类（Toast、进度框）
 * 不带 Context 的方法使用应用的 Context（xUtils 在 BaseApplication 中初始化）
 */
public class UIUtils {

    /**
     * Bound to the main looper when the class loads, so posts from worker threads run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 应用包名
     */
    public static String getPackageName() {
        return x.app().getPackageName();
    }

    public static void showToast(String msg) {
        showToast(x.app(), msg);
    }

    public static void showToast(final Context context, final String msg) {
        // 子线程调用时切换到主线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 网络请求失败的提示
     */
    public static void showErrorToast(Throwable throwable) {
        // Uses the ErrorUtils of this package and the Context from x.app(). The overload with a
        // Context uses com.business.utils.ErrorUtils. Both show the returned text as a short
        // toast.
        showToast(ErrorUtils.showError(throwable));
    }

    public static void showErrorToast(Context context, Throwable throwable) {
        showToast(context, com.business.utils.ErrorUtils.showError(throwable));
    }

    /**
     * 显示加载进度框
     */
    public static void updateUI(Context context, SVProgressHUD svProgressHUD, String msg) {
        // A null HUD is ignored; otherwise it shows with msg as its status text.
        if (svProgressHUD != null) {
            svProgressHUD.showWithStatus(msg);
        }
    }

    /**
     * 关闭加载进度框
     */
    public static void cancleUI(Context context, SVProgressHUD svProgressHUD) {
        // Dismisses only a HUD that is currently showing, so extra calls do nothing.
        if (svProgressHUD != null && svProgressHUD.isShowing()) {
            svProgressHUD.dismiss();
        }
    }
}
