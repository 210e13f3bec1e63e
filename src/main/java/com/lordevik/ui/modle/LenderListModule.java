/*
 * Loads one page of the lender list for a user, filtered by a name, and returns it through a
 * listener. The proxy comes from the form Retrofit instance, the request runs on the IO scheduler
 * and the callbacks run on the Android main thread. The module does no paging itself, so callers
 * track which page comes next.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.LendersResponse;
import com.lordevik.base.services.LenderListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LenderListModule {
    /**
     * page and size go to the service unchanged, with no range check here, so out-of-range values
     * are left to the server. The listener must be non-null.
     */
    public void getLenderList(long uid, String name, int page, int size, final OnGetLenderListListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        LenderListService lenderListService = retrofit.create(LenderListService.class);
        lenderListService.getLenderList(uid, name, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LendersResponse>() {
                    // The Disposable is dropped, so a page request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LendersResponse response) {
                        // Delivered on the main thread with one page of results.
                        listener.OnLenderListSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All failure kinds arrive as one Throwable, and the stream ends after
                        // this call.
                        listener.OnLenderListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnGetLenderListListener {
        void OnLenderListSuccess(LendersResponse response);

        void OnLenderListFailure(Throwable e);
    }
}
