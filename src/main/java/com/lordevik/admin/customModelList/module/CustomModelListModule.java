/*
 * Requests the custom model list by passing a CustomModelListRequest to a Retrofit service proxy
 * and relays the CustomModelListResponse or the error to a listener. The request is subscribed on
 * RxJava's io scheduler, and its results are observed on the Android main thread, so the listener
 * can safely work with views. Each call creates its own service proxy and subscription.
 */
package com.lordevik.admin.customModelList.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.CustomModelListRequest;
import com.lordevik.base.responseBean.CustomModelListResponse;
import com.lordevik.base.services.CustomModelListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CustomModelListModule {
    public interface OnCustomModelListListener {
        void OnCustomModelListSuccess(CustomModelListResponse response);

        void OnCustomModelListFailure(Throwable e);
    }

    /**
     * The listener is captured by the anonymous Observer and invoked without a null check, so it
     * must be non-null.
     */
    public void getCustomModelList(CustomModelListRequest request, final OnCustomModelListListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        CustomModelListService service = retrofit.create(CustomModelListService.class);
        Observable<CustomModelListResponse> observable = service.getCustomModelList(request);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomModelListResponse>() {
                    // The Disposable is not kept, so the request cannot be cancelled here, and the
                    // listener stays referenced until the stream terminates.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CustomModelListResponse value) {
                        listener.OnCustomModelListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnCustomModelListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
