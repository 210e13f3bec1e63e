/*
 * Pairs a voice recognition presenter with its view: voiceRecognize sends one
 * VoiceRecognizeRequest, and the view then gets either showRecognizeResult with the response or
 * recognizeFail with the error.
 */
package com.lordevik.salesMan.upVedio.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;

public interface VoiceRecognizeContract {
    interface Presenter extends BasePresenter<View>
    {
        void voiceRecognize(VoiceRecognizeRequest voiceRecognizeRequest);
    }
    interface View extends BaseView
    {
        void recognizeFail(Throwable throwable);

        void showRecognizeResult(VoiceRecognizeResponse response);
    }
}
