/*
 * Fetches a list by sending a GetMattersApplyListRequest through a Retrofit service built from the
 * JSON instance, and reports the response to a listener. Subscription runs on the RxJava IO
 * scheduler and results are observed on the Android main thread, so listener code may update views
 * directly.
 */
package com.lordevik.admin.activity.forensicInfolist.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;
import com.lordevik.base.services.ForensicInfoListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Description：获取取证事项列表
 */
public class ForensicInfoListModule {

    /**
     * The caller passes this callback in with each request; ForensicInfoListPresenter implements
     * it.
     */
    public interface OnForensicInfoListListener {

        void OnForensicInfoListSuccess(GetMattersApplyListResponse response);

        void OnForensicInfoListFailure(Throwable e);
    }

    public void getForensicInfoList(GetMattersApplyListRequest request, final OnForensicInfoListListener listener) {

        // Uses the JSON-configured instance, unlike the add-role modules, which use the form
        // instance; a new service proxy is created on every call.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ForensicInfoListService infoListService = retrofit.create(ForensicInfoListService.class);
        infoListService.getForensicInfoList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMattersApplyListResponse>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetMattersApplyListResponse value) {
                        // Each emitted response goes to the success callback on the main thread.
                        listener.OnForensicInfoListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so no success callback follows it.
                        listener.OnForensicInfoListFailure(e);
                    }

                    // If the stream completes without emitting anything, neither listener method
                    // is called.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
