/*
 * Sends add-person requests as multipart forms through Retrofit services from
 * RetrofitInstance.getFormInstance, in two flows: addPerson uses AddRoleService and addPersonCom
 * uses AddRoleComService, each reporting to its own listener interface. Both run the call on the
 * RxJava io scheduler and deliver results on the Android main thread, so listeners can update UI
 * directly. Nothing is stored between calls; every call creates a new service and subscription,
 * and the presenters pass themselves as the listener.
 */
package com.business.activity.addPerson.module;

import com.business.base.response.AddRoleResponse;
import com.business.base.services.AddRoleComService;
import com.business.base.services.AddRoleService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class AddPersonModule {

    /**
     * Callbacks for addPerson, invoked on the main thread with the server's AddRoleResponse or the
     * error raised by the call.
     */
    public interface AddPersonListener{
        void OnAddPersonSuccess(AddRoleResponse addRoleResponse);
        void OnAddPersonFailure(Throwable throwable);
    }

    /**
     * Separate from AddPersonListener, so a class can implement the callbacks of one flow only.
     */
    public interface AddPersonComListener{
        void OnAddPersonComSuccess(AddRoleResponse addRoleResponse);
        void OnAddPersonComFailure(Throwable throwable);
    }

    /**
     * Arguments go to AddRoleService.addRole in the order received, so swapping same-typed strings
     * such as name and mobile is not caught by the compiler; listener must be non-null because
     * both callbacks call it directly.
     */
    public void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric,
                               long uid,
                               long forensicId, String role, String certNo, String mobile,
                               String name, String gender, String birthday, String certAddress,
                               int certType, String nationality, String validity,
                               String issuingAuthority, String identitySource, final AddPersonListener listener){
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddRoleService service = retrofit.create(AddRoleService.class);
        service.addRole(uploadFile1, uploadFile2, uploadBiometric,
                uid, forensicId, role, certNo, mobile, name, gender, birthday, certAddress,
                certType, nationality, validity, issuingAuthority, identitySource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRoleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddRoleResponse value) {
                        listener.OnAddPersonSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is passed on unchanged and not logged here.
                        listener.OnAddPersonFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Company variant: adds uploadBusiLic and companyName, omits nationality, validity and
     * issuingAuthority, and reports to an AddPersonComListener instead.
     */
    public void addPersonCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                                   MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, String companyName, long uid,
                                   long forensicId, String role, String certNo, String mobile, String name, String gender,
                                   String birthday, String certAddress, int certType, String identitySource,
                                   final AddPersonComListener listener){
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddRoleComService service = retrofit.create(AddRoleComService.class);
        service.addRoleCom(uploadFile1,uploadFile2,uploadBiometric,
                uploadBusiLic, companyName, uid, forensicId,
                role, certNo, mobile, name,
                gender, birthday, certAddress, certType,identitySource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRoleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddRoleResponse value) {
                        listener.OnAddPersonComSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnAddPersonComFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
