/*
 * Sends a matter configuration request through a Retrofit service and reports the outcome to a
 * listener. The call runs on the RxJava io scheduler and its callbacks are moved to the Android
 * main thread, so listener methods run on the UI thread. getMatterConfig returns at once, and the
 * result arrives later through OnMatterConfigSuccess or OnMatterConfigFailure.
 */
package com.lordevik.config.MatterConfigInfo;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.MatterConfingInfoRequest;
import com.lordevik.base.responseBean.MatterConfingInfoRespose;
import com.lordevik.base.services.MatterConfigService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class MatterConfigInfoModule {

    public void getMatterConfig(MatterConfingInfoRequest request,OnMatterConfigListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        MatterConfigService service = retrofit.create(MatterConfigService.class);
         // The Disposable from onSubscribe is not kept, so a request in flight cannot be cancelled
         // from here; listeners must cope with callbacks that arrive late.
         service.getMatterConfig(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<MatterConfingInfoRespose>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull MatterConfingInfoRespose matterConfingInfoRespose) {
                    listener.OnMatterConfigSuccess(matterConfingInfoRespose);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    listener.OnMatterConfigFailure(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * This interface is package-private, so only classes in this package, such as the presenter,
     * can implement it.
     */
    interface OnMatterConfigListener{
        void OnMatterConfigSuccess(MatterConfingInfoRespose respose);
        void OnMatterConfigFailure(Throwable throwable);
    }
}
