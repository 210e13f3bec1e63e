/*
 * Sends the reset-password request through a Retrofit service and reports the outcome to a
 * listener. The call runs on an RxJava io thread and results come back on the Android main thread,
 * so listener methods may touch the UI directly.
 */
package com.lordevik.notarization.password.resetPassByUserName;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ResetPWByUsernameRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ResetPWByUsernameService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ResetPWByUsernameModule {

    /**
     * Package-private, so only types in this package, such as the presenter, can implement it and
     * receive the result.
     */
    interface OnResetPassWordByUserNameListener {
        void reSetPassWordByUserNameSuccess(BaseResponse response);

        void reSetPassWordByUserNameFailure(Throwable throwable);
    }

    public void ResetPW(ResetPWByUsernameRequest resetPWByUsernameRequest,OnResetPassWordByUserNameListener listener) {

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ResetPWByUsernameService service = retrofit.create(ResetPWByUsernameService.class);
        // subscribeOn keeps the network call off the caller's thread; observeOn switches delivery
        // to the main thread before onNext or onError run.
        service.reSetPassWord(resetPWByUsernameRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        listener.reSetPassWordByUserNameSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the request raises is passed to the listener unchanged, with
                        // no retry.
                        listener.reSetPassWordByUserNameFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
