/*
 * Sends a DeleteParticipatorRequest through a Retrofit service obtained from
 * RetrofitInstance.getJsonInstance and reports the BaseResponse or the error to a listener. The
 * whole request object is handed to the service rather than form parts, unlike the add-person
 * calls that use getFormInstance. The call runs on the io scheduler and callbacks arrive on the
 * Android main thread; a new service and subscription are created on each call.
 */
package com.business.activity.addPerson.module;

import com.business.base.request.DeleteParticipatorRequest;
import com.business.base.response.BaseResponse;
import com.business.base.services.DeleteParticipatorService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteParticipatorModule {

    public interface OnDeleteParticipatorListener{
        void OnDeleteParticipatorSuccess(BaseResponse response);
        void OnDeleteParticipatorFailure(Throwable throwable);
    }

    /**
     * listener must be non-null, since both callbacks invoke it without a check.
     */
    public void deleteParticipator(DeleteParticipatorRequest request, final OnDeleteParticipatorListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        DeleteParticipatorService service = retrofit.create(DeleteParticipatorService.class);
        service.deleteParticipator(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnDeleteParticipatorSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnDeleteParticipatorFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
