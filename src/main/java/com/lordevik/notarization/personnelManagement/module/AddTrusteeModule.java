/*
 * Uploads two photo parts and the trustee fields as one multipart request through a Retrofit form
 * service, then passes the result to the listener. The work is subscribed on the io scheduler and
 * observed on the Android main thread, so both listener callbacks run on the UI thread.
 */
package com.lordevik.notarization.personnelManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.AddTrusteeService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class AddTrusteeModule {

    public void addTrustee(
            MultipartBody.Part photo1,
            MultipartBody.Part photo2,
            long uid,
            String user_name,
            String mobile,
            String cert_no,
            final OnAddTrusteeListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddTrusteeService service = retrofit.create(AddTrusteeService.class);
        // photo1 and photo2 are sent as parts the caller has already built; this method adds no
        // names or headers to them.
        service.addTrustee(
                photo1,
                photo2,
                uid,
                user_name,
                mobile,
                cert_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so the upload keeps running until the network
                    // call ends, even if the caller goes away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        listener.OnSuccess(baseResponse);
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

    public interface OnAddTrusteeListener {
        void OnSuccess(BaseResponse baseResponse);
        void OnFailure(Throwable t);
    }
}
