/*
 * Fetches the matters-apply list through the JSON Retrofit instance with RxJava and reports the
 * outcome to a listener the caller supplies. The request runs on the IO scheduler, and the
 * listener is called back on the Android main thread, so callers can update views directly from
 * the callbacks.
 */
package com.lordevik.notarization.newbiddingManager;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;
import com.lordevik.base.services.GetMattersApplyListServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetMattersApplyListMoudle {

    public GetMattersApplyListMoudle() {

    }

    public interface OnGetMattersApplyListListener{
        void OnSuccess(GetMattersApplyListResponse response);
        void OnFailure(Throwable throwable);
    }

    /**
     * Builds a new service proxy on every call. The listener gets OnSuccess for each emitted
     * response, or OnFailure if the call errors.
     */
    public void  getMattersApplyList(GetMattersApplyListRequest request, final OnGetMattersApplyListListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        GetMattersApplyListServices services = retrofit.create(GetMattersApplyListServices.class);
        // subscribeOn keeps the network call off the main thread, and observeOn moves the
        // callbacks back onto it.
        services.getMattersApplyList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMattersApplyListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetMattersApplyListResponse value) {

                        listener.OnSuccess(value);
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
