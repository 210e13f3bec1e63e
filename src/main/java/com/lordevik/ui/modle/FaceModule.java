/*
 * Uploads one file part together with a pid to the principal service as a form request and reports
 * the returned PrincipalRna. The request runs on the IO scheduler and the listener is called on
 * the Android main thread. No state is kept between calls.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.base.services.PrincipalRnaService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class FaceModule {
    /**
     * filePart and pid are forwarded in this order. The listener must be non-null because both
     * callbacks use it directly.
     */
    public void faceAuth(MultipartBody.Part filePart, long pid, final OnAuthListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        PrincipalRnaService service = retrofit.create(PrincipalRnaService.class);
        service.principalRna(filePart, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrincipalRna>() {
                    // The Disposable is not retained, so the upload cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrincipalRna response) {
                        // Called on the main thread with the server's PrincipalRna.
                        listener.OnAuthSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All failure kinds arrive as one Throwable, after which the stream ends.
                        listener.OnAuthFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnAuthListener {
        void OnAuthSuccess(PrincipalRna response);

        void OnAuthFailure(Throwable e);
    }
}
