/*
 * Fetches the role candidate list by passing a RoleCandidateListRequest to a Retrofit service
 * proxy and handing the RoleCandidateListResponse or error to a listener. The request is
 * subscribed on RxJava's io scheduler, and results are observed on the Android main thread, so the
 * listener can touch views directly. Each call creates a new service proxy and an independent
 * subscription.
 */
package com.lordevik.admin.activity.moduleRole.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.RoleCandidateListRequest;
import com.lordevik.base.responseBean.RoleCandidateListResponse;
import com.lordevik.base.services.RoleCandidateListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class RoleCandidateListModule {
    public interface OnRoleCandidateListListener {
        void OnRoleCandidateListSuccess(RoleCandidateListResponse response);

        void OnRoleCandidateListFailure(Throwable e);
    }

    /**
     * listListener is captured by the Observer below and called without a null check, so callers
     * must pass a non-null listener.
     */
    public void getRoleCandidateList(RoleCandidateListRequest request, final OnRoleCandidateListListener listListener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        RoleCandidateListService service = retrofit.create(RoleCandidateListService.class);
        Observable<RoleCandidateListResponse> observable = service.getRoleCandidateList(request);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoleCandidateListResponse>() {
                    // The Disposable is discarded, so an in-flight request cannot be cancelled
                    // from this class and keeps listListener referenced until it finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RoleCandidateListResponse value) {
                        listListener.OnRoleCandidateListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listListener.OnRoleCandidateListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
