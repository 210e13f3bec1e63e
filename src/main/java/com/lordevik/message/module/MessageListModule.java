/*
 * Fetches one page of messages over HTTP through a Retrofit service created from the shared JSON
 * Retrofit instance. The call runs on the RxJava IO scheduler and its result is delivered on the
 * Android main thread to the given OnGetMessageListener. Each call builds a new service proxy and
 * a new subscription.
 */
package com.lordevik.message.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.base.services.MessageListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class MessageListModule {
    public interface OnGetMessageListener {
        void getMessageSuccess(MessageResponse response);

        void getMessageFail(Throwable throwable);

    }

    public void getMessageList(MessageListRequest request, OnGetMessageListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        MessageListService service = retrofit.create(MessageListService.class);
        // observeOn(mainThread) makes both listener callbacks run on the UI thread, so the
        // listener may update views directly.
        service.getMessageList(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageResponse value) {
                // Each emitted response is passed straight to the listener as a success.
                listener.getMessageSuccess(value);

            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors reach the listener here; onComplete is not called
                // after an error.
                listener.getMessageFail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
