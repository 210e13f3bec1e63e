/*
 * Declares the presenter and view pair for voice recognition. A VoiceRecognizeRequest goes out,
 * and the view gets either a VoiceRecognizeResponse or the error through its two callbacks.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.VoiceRecognizeRequest;
import com.business.base.response.VoiceRecognizeResponse;

public interface VoiceRecognizeContract {
    interface Presenter extends BasePresenter<View> {
        void voiceRecognize(VoiceRecognizeRequest voiceRecognizeRequest);

    }

    interface View extends BaseView {

        void voiceRecognizeSuccess(VoiceRecognizeResponse response);
        void voiceRecognizeFailure(Throwable error);

    }
}
