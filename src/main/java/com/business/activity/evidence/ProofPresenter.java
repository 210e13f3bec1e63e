/*
 * Connects a proof-creation view to ProofCreateMoudle. createProof forwards the request with the
 * presenter itself as the callback, and the callbacks pass the response or error on to the view.
 * After detachView clears the view, results that arrive later are dropped by the null checks.
 */
package com.business.activity.evidence;

import android.support.annotation.NonNull;

import com.business.base.request.ProofCreateRequest;
import com.business.base.response.ProofCreateReponse;

public class ProofPresenter implements ProofCreateContract.Presenter,ProofCreateMoudle.OnCreateProofListener{

	private ProofCreateContract.View view;
	private ProofCreateMoudle module;
	
	public ProofPresenter(ProofCreateContract.View view){
		this.view=view;
		// Each presenter creates and owns its own module.
		module=new ProofCreateMoudle();
	}
	@Override
	public void attachView(@NonNull ProofCreateContract.View view) {
		this.view=view;
	}

	@Override
	public void detachView() {
		view=null;
	}

	@Override
	public void OnCreateProofSuccess(ProofCreateReponse response) {
		if (view != null) view.createProofSuccess(response);
	}

	@Override
	public void OnCreateProofFailure(Throwable throwable) {
		if (view != null) view.createProofFailure(throwable);
	}
	@Override
	public void createProof(ProofCreateRequest request) {
		module.createProofr(request, this);
	}

}
