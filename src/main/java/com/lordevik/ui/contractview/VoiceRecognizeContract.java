/*
 * Sends a voice-recognition request through voiceRecognize, and the view gets a
 * VoiceRecognizeResponse through showRecognizeResult or the error through recognizeFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;

public interface VoiceRecognizeContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void showRecognizeResult(VoiceRecognizeResponse voiceRecognizeResponse);

        void recognizeFail(Throwable e);
    }

    interface Presenter extends BasePresenter<VoiceRecognizeContract.View> {
        void voiceRecognize(VoiceRecognizeRequest request);
    }
}
