/*
 * Fetches a message list by sending a MessageListRequest through MessageListService and relaying
 * the outcome to an OnGetMessageListener. The call is subscribed on the IO scheduler and observed
 * on the Android main thread, so getMessageSuccess and getMessageFail both run on the UI thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.MessageListRequest;
import com.lordevik.base.responseBean.MessageResponse;
import com.lordevik.base.services.MessageListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

//!: 获取消息列表
public class MessageListModule {
    /**
     * Callback pair supplied by the caller. getMessageFail receives the raw Throwable with no
     * wrapping or translation.
     */
    public interface OnGetMessageListener{
        void getMessageSuccess(MessageResponse response);
        void getMessageFail(Throwable e);
    }

    public void getMessageList(MessageListRequest request, final OnGetMessageListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        MessageListService messageListService = retrofit.create(MessageListService.class);
        // Each invocation builds a fresh MessageListService proxy and starts a new request;
        // nothing is cached between calls.
        messageListService.getMessageList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageResponse value) {
                        // The response is passed through as-is, and checking its content is left
                        // to the listener.
                        listener.getMessageSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.getMessageFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
