/*
 * Fetches user details by sending a request object and passes the parsed UserInfor, or the error,
 * to a listener. Work is subscribed on an I/O thread and observed on the main thread, so both
 * listener methods run on the UI thread. It follows the same shape as the logo-upload module; only
 * the Retrofit instance, the service and the payload types differ.
 */
package com.lordevik.notarization.accoutSaft.userInfor;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;
import com.lordevik.base.services.UserInforService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UserInforModule {
     /*
     * 获取用户信息
   */

    public void getUserInfor(UserInforResquest resquest, final OnGetUserInforListener listener) {
        // Uses getJsonInstance, while the upload module uses getFormInstance. A service proxy is
        // built on every call.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        UserInforService service = retrofit.create(UserInforService.class);
        service.getUserInfor(resquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfor>() {
                    /**
                     * 监听后台写的数据
                     * @param userInfor
                     */
                    @Override
                    public void onNext(UserInfor userInfor) {
                        // Passes the parsed UserInfor straight through, with no null or field
                        // checks here.
                        listener.OnSuccess(userInfor);
                    }

                    /**
                     * 错误
                     * @param e
                     */
                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including one raised while converting the response body,
                        // reaches the listener once and ends the stream.
                        listener.OnFailure(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 获取用户详细信息的接口
     */
    public interface OnGetUserInforListener {
        void OnSuccess(UserInfor userInfor);

        void OnFailure(Throwable throwable);
    }
}
