/*
 * Sends a FinishMatterRequest to the admin finish service and hands the outcome to a listener. The
 * call is built from the JSON Retrofit instance and runs on the io scheduler. Its callbacks are
 * delivered on the Android main thread, so listener code may touch views.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;
import com.business.base.services.AdminFinishMattersService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AdminFinishMatterModule {
    /**
     * Callback pair for one request: success gets each emitted response, and failure gets the
     * error, which RxJava reports at most once.
     */
    public interface OnAdminFinishMatterListener {
        void OnAdminFinishMatterSuccess(FinishMatterResponse response);

        void OnAdminFinishMatterFailure(Throwable error);
    }

    public void adminFinishMatter(FinishMatterRequest finishMatterRequest, final AdminFinishMatterModule.OnAdminFinishMatterListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        AdminFinishMattersService service = retrofit.create(AdminFinishMattersService.class);
        service.adminFinishMatter(finishMatterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FinishMatterResponse>() {
                    // The Disposable is not kept, so this class offers no way to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FinishMatterResponse value) {
                        listener.OnAdminFinishMatterSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnAdminFinishMatterFailure(e);
                    }

                    // Completion adds nothing; results arrive only through onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
