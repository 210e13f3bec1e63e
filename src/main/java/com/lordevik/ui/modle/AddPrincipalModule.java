/*
 * Submits a principal record as a form request with three file parts and text fields, and returns
 * the resulting Principal through a listener. One overload adds a ctpId, which is forwarded to the
 * service overload that accepts it. Both overloads follow the same path: a proxy from the form
 * Retrofit instance, the request on the IO scheduler, and callbacks on the Android main thread. No
 * fields are kept, so instances are interchangeable.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.base.services.AddPrincipalService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class AddPrincipalModule {

    /**
     * Sends eight values in this order: three file parts, uid, name, certNo, mobile and identity.
     * Adjacent String parameters mean a misordered call still compiles.
     */
    public void addPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, long uid, String name, String certNo, String mobile, String identity, final OnAddPrincipalListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddPrincipalService service = retrofit.create(AddPrincipalService.class);
        service.addPrincipal(uploadFile1, uploadFile2, uploadBiometric, uid, name, certNo, mobile, identity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Principal>() {
                    // The Disposable is discarded, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Principal principal) {
                        // Called on the main thread.
                        listener.OnAddPrincipalSuccess(principal);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnAddPrincipalFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same as the overload above, with ctpId appended as the ninth service argument.
     */
    public void addPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, long uid, String name, String certNo, String mobile, String identity, long ctpId, final OnAddPrincipalListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddPrincipalService service = retrofit.create(AddPrincipalService.class);
        service.addPrincipal(uploadFile1, uploadFile2, uploadBiometric, uid, name, certNo, mobile, identity, ctpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Principal>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Principal principal) {
                        listener.OnAddPrincipalSuccess(principal);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives every failure type as one Throwable, and no success call
                        // follows it.
                        listener.OnAddPrincipalFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by both overloads. It is dereferenced without a null check, so it must be non-null.
     */
    public interface OnAddPrincipalListener {
        void OnAddPrincipalSuccess(Principal principal);

        void OnAddPrincipalFailure(Throwable e);
    }
}
