/*
 * Sends a StaffDetailRequest to the delete-staff service built on the form-type Retrofit instance.
 * The call runs on the IO scheduler and is observed on the main thread. The response goes to the
 * listener's OnSuccess and any network or parsing error to OnFailure; onSubscribe and onComplete
 * do nothing.
 */
package com.lordevik.notarization.editorialStaff;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.StaffDetailRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.DeleteStaffService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteStaffModule {
    /**
     * Implemented by DeleteStaffPresenter; both methods are called on the Android main thread
     * because of observeOn.
     */
    public interface OnDeteteStaffListener {
        void OnSuccess(BaseResponse baseResponse);

        void OnFailure(Throwable throwable);
    }

    public void deleteStaff(StaffDetailRequest detailRequest,final OnDeteteStaffListener listener){
        Retrofit retrofit=RetrofitInstance.getFormInstance();
        DeleteStaffService deleteStaffService=retrofit.create(DeleteStaffService.class);
        // The request object is passed to the service as it is, and subscribing starts the call
        // right away.
        deleteStaffService.deleteStaff(detailRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
}
