/*
 * Performs the model role candidate lookup and passes the result to
 * OnGetModelRoleCandidateListListener. A fresh service is created from the shared JSON Retrofit
 * instance on each call. The request runs on the IO scheduler, and the listener is called on the
 * Android main thread.
 */
package com.business.activity.createBusiness.module;

import com.business.base.request.ModelRoleCandidateRequest;
import com.business.base.response.ModelRoleCandidateResponse;
import com.business.base.services.ModelRoleCandidateService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModelRoleCandidateModule {


    public void getModelRoleCandidateList(ModelRoleCandidateRequest modelRoleCandidateRequest, final OnGetModelRoleCandidateListListener listener){

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ModelRoleCandidateService service = retrofit.create(ModelRoleCandidateService.class);

        Observable<ModelRoleCandidateResponse> observable = service.getModelRoleCandidaList(modelRoleCandidateRequest);

        // The request is only sent once subscribe is called. observeOn moves the callbacks to the
        // main thread, so the presenter can pass them straight to the view.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ModelRoleCandidateResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ModelRoleCandidateResponse modelRoleCandidateResponse) {
                listener.OnModelRoleCandidateSuccess(modelRoleCandidateResponse);
            }

            @Override
            public void onError(Throwable e) {
                // Errors come here instead of onNext, and onComplete does nothing, so the listener
                // sees one outcome per request.
                listener.OnModelRoleCandidateFailure(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnGetModelRoleCandidateListListener{
        void OnModelRoleCandidateSuccess(ModelRoleCandidateResponse modelRoleCandidateResponse);
        void OnModelRoleCandidateFailure(Throwable error);
    }
}
