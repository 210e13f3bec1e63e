/*
 * Sends the add-salesman request through a Retrofit form service and passes the outcome to a
 * listener the caller supplies. The request is subscribed on the RxJava io scheduler and observed
 * on the Android main thread, so OnSuccess and OnFailure run on the UI thread.
 */
package com.lordevik.notarization.personnelManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.AddSalesManService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddSalesManModule {

    public void addSalesMan(
            long uid,
            String user_name,
            String dept_name,
            String mobile,
            String username,
            String manager,
            final OnAddListener listener) {
        // Each call creates a new service proxy from the shared form Retrofit instance.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddSalesManService service = retrofit.create(AddSalesManService.class);
        service.addSalesMan(uid, user_name, dept_name, mobile, username, manager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so nothing here can cancel the request. A
                    // response that arrives after the screen closes still reaches the listener.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        listener.OnSuccess(baseResponse);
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

    public interface OnAddListener {
        void OnSuccess(BaseResponse baseResponse);

        void OnFailure(Throwable t);
    }
}
