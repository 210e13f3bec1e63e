/*
 * Defines how the proof-creation screen and its presenter talk: the presenter takes a
 * ProofCreateRequest and reports the response or the error back to the view.
 */
package com.business.activity.evidence;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.ProofCreateRequest;
import com.business.base.response.ProofCreateReponse;

public interface ProofCreateContract {
	interface View extends BaseView{
		void createProofSuccess(ProofCreateReponse response);
		void createProofFailure(Throwable throwable);
	}
    interface Presenter extends BasePresenter<View>{
		void createProof(ProofCreateRequest request);

	}
}
