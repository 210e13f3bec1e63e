/*
 * Fetches a page of lenders through Retrofit on the io scheduler and delivers the reply on the
 * Android main thread to the given listener. Starting a new fetch disposes the one still pending,
 * so an older reply cannot land after a newer query.
 */
package com.lordevik.notarization.lenderManagement;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.LendersResponse;
import com.lordevik.base.services.LenderListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LendersModule {
    /** The request still awaited; a newer query cancels it, so only the latest reply fills the list. */
    private Disposable pending;

    interface OnLendersListener {
        void OnSuccess(LendersResponse lendersResponse);

        void OnFailure(Throwable throwable);
    }

    /**
     * The previous request is disposed before the new one subscribes; onSubscribe then stores the
     * new Disposable in pending.
     */
    public void getLenders(long uid, String name, int page, int size, OnLendersListener listener) {
        if (pending != null) pending.dispose();
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        LenderListService service = retrofit.create(LenderListService.class);
        service.getLenderList(uid, name, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LendersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pending = d;
                    }

                    @Override
                    public void onNext(LendersResponse value) {
                        // Each reply is handed straight to the listener; the listener is told of
                        // nothing after the request is disposed.
                        listener.OnSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFailure(e);
                    }

                    // Completion needs no action: the listener hears only onNext or onError, and
                    // pending keeps the finished Disposable, where a later dispose has no effect.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
