package com.business.activity.verify;

import com.business.base.response.VerifyPersonFaceResponse;
import com.business.base.services.VerifyPersonFaceService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Sends a face file and person identifier to the form-upload Retrofit service. The call runs on
 * the IO scheduler and reports back on the Android main thread, so listener callbacks can touch
 * views directly. Each response goes to OnVerifyPersonFaceSuccess and any error to
 * OnVerifyPersonFaceFailure; the subscription is not kept, so the request cannot be cancelled from
 * here.
 */
public class VerifyPersonFaceMoudle {
    public void verifyPersonFace(MultipartBody.Part file,String personDID,final OnVerifyPersonFaceListener listener)
    {
        // Uses the form instance, which suits the multipart body sent by vify.
        Retrofit retrofit= RetrofitInstance.getFormInstance();
        VerifyPersonFaceService service=retrofit.create(VerifyPersonFaceService.class);
        Observable<VerifyPersonFaceResponse> response=service.vify(file,personDID);
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VerifyPersonFaceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VerifyPersonFaceResponse value) {
                // Called once per emitted response; the body is passed on as is, even when its
                // retCode shows a failure.
                listener.OnVerifyPersonFaceSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                 listener.OnVerifyPersonFaceFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnVerifyPersonFaceListener
    {
        void OnVerifyPersonFaceSuccess(VerifyPersonFaceResponse verifyPersonFaceResponse);
        void OnVerifyPersonFaceFailure(Throwable e);
    }
}
