/*
 * Fetches the department list for a uid through a Retrofit form service and hands it to the
 * listener. The call runs on the io scheduler and its result is observed on the Android main
 * thread, so OnFindDeptListSuccess and OnFindDeptListFailure run on the UI thread.
 */
package com.lordevik.notarization.personnelManagement.module;

import com.lordevik.base.responseBean.DeptResponse;
import com.lordevik.base.services.FindDeptListService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class FindDeptListModule {
    public void getDeptList(long uid, final OnFindDeptListListener listListener){
        // This RetrofitInstance comes from com.business.utils, not com.lordevik.base as in the
        // other modules.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        FindDeptListService service = retrofit.create(FindDeptListService.class);
        // onNext forwards the parsed list by reference, without filtering, so an empty list
        // reaches the listener as an empty list.
        service.getDeptList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<DeptResponse>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ArrayList<DeptResponse> deptResponses) {
                        listListener.OnFindDeptListSuccess(deptResponses);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Network and parse errors arrive here and end the stream, so onNext is
                        // not called after this.
                        listListener.OnFindDeptListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnFindDeptListListener {
        void OnFindDeptListSuccess(ArrayList<DeptResponse> deptResponses);

        void OnFindDeptListFailure(Throwable t);
    }
}
