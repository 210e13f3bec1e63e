/*
 * Sends a proof-creation request through a Retrofit service built from the shared JSON Retrofit
 * instance, and reports the outcome to a callback. The call runs on the RxJava io scheduler and
 * results arrive on the Android main thread, so listener methods may update views directly.
 */
package com.business.activity.evidence;

import com.business.base.request.ProofCreateRequest;
import com.business.base.response.ProofCreateReponse;
import com.business.base.services.ProofCreateService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ProofCreateMoudle {

	public void createProofr(ProofCreateRequest params,OnCreateProofListener listener){
		Retrofit retrofit  = RetrofitInstance.getJsonInstance();
		ProofCreateService service=retrofit.create(ProofCreateService.class);
		// onNext passes the response and onError passes the throwable. The Disposable from
		// onSubscribe is not stored, so this method offers no way to cancel the call.
		service.proofcreate(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProofCreateReponse>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ProofCreateReponse value) {
				listener.OnCreateProofSuccess(value);
			}

			@Override
			public void onError(Throwable e) {
				listener.OnCreateProofFailure(e);
			}

			@Override
			public void onComplete() {

			}
		});
	}
	/**
	 * Callers must pass a non-null listener, because both result paths call it without checking.
	 */
	public interface OnCreateProofListener{
		void OnCreateProofSuccess(ProofCreateReponse response);
		void OnCreateProofFailure(Throwable throwable);
	}
}
