/*
 * Sends an evidence-file delete request through a Retrofit service built from the shared form
 * instance and reports the result to a listener. The call runs on the io scheduler and is observed
 * on the Android main thread, so both listener callbacks run on the main thread.
 */
package com.business.activity.evidence;

import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.response.DeleteEvidenceResponse;
import com.business.base.services.DeleteEvidenceServices;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteEvidenceFileModule {
    public void deletefile(DeleteEvidenceRequest request, final OnDeleteFileListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        DeleteEvidenceServices service = retrofit.create(DeleteEvidenceServices.class);

        // A successful call passes its response to OnDeleteFileSuccess, and any network or parsing
        // error goes to OnDeleteFileFailure. onSubscribe and onComplete do nothing.
        service.deletefile(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeleteEvidenceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DeleteEvidenceResponse deleteEvidenceResponse) {
                listener.OnDeleteFileSuccess(deleteEvidenceResponse);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnDeleteFileFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnDeleteFileListener {
        void OnDeleteFileSuccess(DeleteEvidenceResponse response);

        void OnDeleteFileFailure(Throwable throwable);
    }
}
