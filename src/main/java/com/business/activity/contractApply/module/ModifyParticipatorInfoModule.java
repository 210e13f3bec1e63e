/*
 * Updates a participator through one of two overloads that share the same listener. The first
 * sends four multipart file parts plus the fields as separate arguments through the form Retrofit
 * instance. The second sends one ModifyParticipatorInfoRequest through the JSON instance. Both run
 * the call on the io scheduler and report the BaseResponse or the error on the Android main
 * thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.ModifyParticipatorInfoRequest;
import com.business.base.response.BaseResponse;
import com.business.base.services.ModifyParticipatorInfoService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class ModifyParticipatorInfoModule {
    /**
     * Both overloads share this listener, so the callback alone does not show which overload
     * produced the result.
     */
    public interface OnModifyParticipatorInfoListener {
        void OnModifyParticipatorInfoSuccess(BaseResponse response);

        void OnModifyParticipatorInfoFailure(Throwable error);
    }

    /**
     * Passes every argument to the service in the order it receives them. The fields are
     * positional, so swapping two strings such as name and mobile still compiles but sends the
     * wrong values.
     */
    public void ModifyParticipatorInfo(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                                       MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic,
                                       String organName, long uid, long participatorId, String role, String certNo,
                                       String mobile, String name, String sex, String birthday, String liveAddress,
                                       int certType, String flag, final ModifyParticipatorInfoModule.OnModifyParticipatorInfoListener listener) {
        // This overload, which carries file parts, uses the form instance; the request-object
        // overload below uses the JSON instance.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        ModifyParticipatorInfoService service = retrofit.create(ModifyParticipatorInfoService.class);
        service.modifyParticipatorInfo(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic,
                organName, uid, participatorId, role, certNo, mobile, name, sex, birthday,
                liveAddress, certType, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so the upload cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnModifyParticipatorInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnModifyParticipatorInfoFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the whole request object as one argument; the callbacks behave exactly as in the
     * multipart overload.
     */
    public void ModifyParticipatorInfo(final ModifyParticipatorInfoRequest request, final ModifyParticipatorInfoModule.OnModifyParticipatorInfoListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ModifyParticipatorInfoService service = retrofit.create(ModifyParticipatorInfoService.class);
        service.modifyParticipatorInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnModifyParticipatorInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnModifyParticipatorInfoFailure(e);
                    }

                    // Completion is ignored in both overloads; results arrive only through onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
