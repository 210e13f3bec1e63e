/*
 * Fetches the personnel list through a Retrofit service, runs the request on the IO scheduler and
 * delivers the result on the Android main thread. It passes each response or error to the listener
 * it was given.
 */
package com.lordevik.notarization.personnelManagement;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.PersonnalListRequest;
import com.lordevik.base.responseBean.PersonnalListResponse;
import com.lordevik.base.services.PersonalListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PersonnalManagementModul {
    public void getPersonList(PersonnalListRequest request, final OnPersonalListListener listListener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        PersonalListService service = retrofit.create(PersonalListService.class);
        // Because of observeOn, the listener callbacks run on the main thread, so a listener may
        // touch views directly.
        service.getPersonalList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonnalListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonnalListResponse value) {
                        // Every emitted response is forwarded; for a single response call this
                        // means one success callback.
                        listListener.Onsuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches only OnFailure, and onComplete is not called
                        // after it.
                        listListener.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    interface OnPersonalListListener {
        void OnFailure(Throwable throwable);
        void Onsuccess(PersonnalListResponse personnalListResponse);
    }
}
