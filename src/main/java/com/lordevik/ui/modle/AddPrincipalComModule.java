/*
 * Submits a principal record for a company as a form request carrying four file parts and text
 * fields, and passes the returned Principal to a listener. The two overloads differ only by a
 * trailing ctpId, which is forwarded to the matching service overload. Both overloads share one
 * listener interface, so callers handle either result the same way. Each call creates a fresh
 * proxy from the form Retrofit instance, runs the request on the IO scheduler and calls back on
 * the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.Principal;
import com.lordevik.base.services.AddPrincipalComService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class AddPrincipalComModule {

    /**
     * The overload without ctpId sends eleven values: four file parts, then uid, companyName,
     * name, certType, certNo, mobile and identity. Several adjacent parameters are Strings, so a
     * misordered call still compiles and sends the wrong fields.
     */
    public void addPrincipalCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, long uid, String companyName, String name, int certType, String certNo, String mobile, String identity, final OnAddPrincipalComListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddPrincipalComService service = retrofit.create(AddPrincipalComService.class);
        service.addPrincipal(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic, uid, companyName, name, certType, certNo, mobile, identity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Principal>() {
                    // The Disposable is ignored, so an in-flight submission keeps a reference to
                    // the listener until it finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Principal principal) {
                        // Runs on the main thread, as set by observeOn, so listener code may touch
                        // UI.
                        listener.OnaddPrincipalComSuccess(principal);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnaddPrincipalComFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as the overload above, except that ctpId is appended as the last service argument.
     * This selects the service overload that takes it.
     */
    public void addPrincipalCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, long uid, String companyName, String name, int certType, String certNo, String mobile, String identity, long ctpId, final OnAddPrincipalComListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddPrincipalComService service = retrofit.create(AddPrincipalComService.class);
        service.addPrincipal(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic, uid, companyName, name, certType, certNo, mobile, identity, ctpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Principal>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Principal principal) {
                        listener.OnaddPrincipalComSuccess(principal);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network, HTTP or conversion error lands here, and the stream ends
                        // after it.
                        listener.OnaddPrincipalComFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implemented by callers of either overload. The listener is used without a null check, so it
     * must be non-null.
     */
    public interface OnAddPrincipalComListener {
        void OnaddPrincipalComSuccess(Principal principal);

        void OnaddPrincipalComFailure(Throwable e);
    }
}
