/*
 * Fetches one staff member's detail over Retrofit and hands the result to a listener. The request
 * runs on the IO scheduler and the listener is called on the Android main thread, so listeners may
 * update views directly in OnSuccess or OnFailure.
 */
package com.lordevik.notarization.editorialStaff;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.StaffDetailRequest;
import com.lordevik.base.responseBean.StaffResponse;
import com.lordevik.base.services.StaffDetailService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class StaffDetailModule {

    public void getStaffDetail(StaffDetailRequest request, final OnGetStaffListener listener) {
        // A service proxy is created on each call from the instance returned by
        // RetrofitInstance.getFormInstance.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        StaffDetailService service = retrofit.create(StaffDetailService.class);
        service.getStaffDetail(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaffResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaffResponse value) {
                        listener.OnSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnGetStaffListener {
        void OnSuccess(StaffResponse staffResponse);
        void OnFailure(Throwable e);
    }
}
