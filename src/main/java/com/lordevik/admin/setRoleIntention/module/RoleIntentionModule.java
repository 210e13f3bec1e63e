/*
 * Sends a RoleIntentionRequest through a Retrofit service proxy and relays the BaseResponse or the
 * error to a caller-supplied listener. The request is subscribed on RxJava's io scheduler, and
 * results are observed on the Android main thread, so the listener may update views directly. Each
 * call creates a new service proxy and a separate subscription.
 */
package com.lordevik.admin.setRoleIntention.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.RoleIntentionRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.RoleIntentionService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 设置用户意向
 */

public class RoleIntentionModule {
    public interface OnSetRoleIntentionListener {
        void OnSetRoleIntentionSuccess(BaseResponse response);

        void OnSetRoleIntentionFailure(Throwable e);
    }

    /**
     * The listener is captured by the Observer below and called without a null check, so callers
     * must pass a non-null one.
     */
    public void setRoleIntention(RoleIntentionRequest request, final OnSetRoleIntentionListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        RoleIntentionService service = retrofit.create(RoleIntentionService.class);
        Observable<BaseResponse> observable = service.setRoleIntention(request);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is dropped, so nothing here can cancel the request, and the
                    // listener remains referenced until the stream ends.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnSetRoleIntentionSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnSetRoleIntentionFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
