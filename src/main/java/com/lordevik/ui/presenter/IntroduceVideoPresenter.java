package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.ui.contractview.IntroduceVideoContract;
import com.lordevik.ui.modle.IntroduceVideoModule;

import okhttp3.MultipartBody;

/**
 * Uploads one introduce video file with uid and digest through IntroduceVideoModule. The outcome
 * goes to introduceVideoSuccess or introduceVideoFailure on the view.
 */
public class IntroduceVideoPresenter implements IntroduceVideoContract.Presenter, IntroduceVideoModule.IntroduceVideoModuleListener {

    private IntroduceVideoContract.View view;
    private IntroduceVideoModule module;

    public IntroduceVideoPresenter(IntroduceVideoContract.View view) {
        this.view = view;
        module = new IntroduceVideoModule();
    }

    @Override
    public void introduceVideoEvidence(MultipartBody.Part uploadFile,long uid, String digest) {
        // digest is forwarded as given and is not parsed here.
        module.introduceVideoEvidence(uploadFile, uid, digest, this);
    }

    @Override
    public void IntroduceVideoModuleSuccess(IntroduceVideoResponse introduceVideoResponse) {
        if (view != null) view.introduceVideoSuccess(introduceVideoResponse);
    }

    @Override
    public void IntroduceVideoModuleFailure(Throwable t) {
        if (view != null) view.introduceVideoFailure(t);
    }

    @Override
    public void attachView(@NonNull IntroduceVideoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
