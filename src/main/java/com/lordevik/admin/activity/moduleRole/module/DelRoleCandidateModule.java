/*
 * Sends a DelRoleCandidateRequest through a Retrofit service proxy and relays the outcome to a
 * caller-supplied listener. The request is subscribed on RxJava's io scheduler, and results are
 * observed on the Android main thread, so listeners may update views directly. Each call creates a
 * new service proxy and a new subscription.
 */
package com.lordevik.admin.activity.moduleRole.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.DelRoleCandidateRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.DelRoleCandidateService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 解除用户与角色的关系
 */

public class DelRoleCandidateModule {
    public interface OnDelRoleCandidateListener {
        void OnDelRoleCandidateSuccess(BaseResponse response);

        void OnDelRoleCandidateFailure(Throwable e);
    }

    /**
     * The listener is captured by the anonymous Observer and dereferenced without a null check
     * when a result arrives, so it must be non-null.
     */
    public void delRoleCandidate(DelRoleCandidateRequest request, final OnDelRoleCandidateListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        DelRoleCandidateService service = retrofit.create(DelRoleCandidateService.class);
        Observable<BaseResponse> observable = service.delRoleCandidate(request);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not stored, so nothing here can cancel the request, and
                    // the listener stays reachable until the stream ends.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnDelRoleCandidateSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnDelRoleCandidateFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
