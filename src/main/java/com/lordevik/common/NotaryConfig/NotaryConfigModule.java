/*
 * Fetches notary configuration over the network and reports the outcome through
 * OnNotaryConfigListener.
 */
package com.lordevik.common.NotaryConfig;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.NotaryConfigRequest;
import com.lordevik.base.responseBean.NotaryConfigResponse;
import com.lordevik.base.services.NotaryConfigService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class NotaryConfigModule {
    public interface OnNotaryConfigListener{
        void OnNotaryConfigSuccess(NotaryConfigResponse notaryConfigs);
        void OnNotaryConfigFailure(Throwable throwable);
    }
    public void getNotaryConfig(NotaryConfigRequest request, final OnNotaryConfigListener listener){
        // A Retrofit instance and service proxy are obtained on every call rather than kept in
        // fields.
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        NotaryConfigService service=retrofit.create(NotaryConfigService.class);
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, so listener callbacks may touch views directly.
        service.getNotaryConfig(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotaryConfigResponse>() {
                    // The Disposable is not stored, so the request cannot be cancelled from here;
                    // a detached presenter simply ignores the result.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NotaryConfigResponse value) {
                        listener.OnNotaryConfigSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnNotaryConfigFailure(e);
                    }

                    // Nothing to do on completion, because the response was already handed over in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
