/*
 * Sends user feedback either as a JSON request object or as six file parts plus a user id and
 * text, and reports the reply through one listener. Both overloads take the proxy from the JSON
 * Retrofit instance, run the request on the IO scheduler and call back on the Android main thread.
 * The reply type, BaseResponse, is imported from a different package than the request and service
 * types. No fields are kept, so calls are independent.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.FeedbackNoFileRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.FeedBackService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class FeedBackModule {
    /**
     * The request object is sent as the body unchanged. The listener must be non-null.
     */
    public void feedBack(FeedbackNoFileRequest request, final OnFeedBackOnLisenter lisenter) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        FeedBackService service = retrofit.create(FeedBackService.class);
        service.feedBack(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is ignored, so the request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        lisenter.OnSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        lisenter.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The six parts, uid and content are passed positionally in this order. Whether a part may be
     * null depends on the service declaration.
     */
    public void feedBack(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3, MultipartBody.Part uploadFile4, MultipartBody.Part uploadFile5, MultipartBody.Part uploadFile6, long uid,String  content, final OnFeedBackOnLisenter lisenter) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        FeedBackService service = retrofit.create(FeedBackService.class);
        service.feedBack(uploadFile1, uploadFile2, uploadFile3, uploadFile4, uploadFile5,uploadFile6,uid,content )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // As in the other overload, the Disposable is dropped.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Delivered on the main thread.
                        lisenter.OnSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One callback covers network, HTTP and conversion errors, and the stream
                        // ends after it.
                        lisenter.OnFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by both overloads, so the listener cannot tell which form of feedback produced a
     * result.
     */
    public interface OnFeedBackOnLisenter {
        void OnSuccess(BaseResponse response);

        void OnFailure(Throwable e);
    }
}
