/*
 * Sends feedback with six file parts, a uid and text content through a FeedBackModule. The
 * BaseResponse or the error goes to a FeedBackContract.View. This class fills the FilePresenter
 * role of the contract. It shares the module, view type and listener interface with
 * FeedBackPresenter, which sends feedback without files. Results reach the view only while it is
 * attached.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.business.base.response.BaseResponse;
import com.lordevik.ui.contractview.FeedBackContract;
import com.lordevik.ui.modle.FeedBackModule;

import okhttp3.MultipartBody;

public class FeedBackFilePresenter implements FeedBackContract.FilePresenter, FeedBackModule.OnFeedBackOnLisenter {

    private FeedBackContract.View view;
    private FeedBackModule module;

    public FeedBackFilePresenter(FeedBackContract.View view) {
        this.view = view;
        module = new FeedBackModule();
    }

    @Override
    public void feedBack(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3, MultipartBody.Part uploadFile4, MultipartBody.Part uploadFile5, MultipartBody.Part uploadFile6, long uid, String content) {
        // The six parts go in order, uploadFile1 to uploadFile6, followed by uid, content and the
        // presenter as listener.
        module.feedBack(uploadFile1, uploadFile2, uploadFile3, uploadFile4, uploadFile5, uploadFile6, uid, content, this);
    }

    @Override
    public void attachView(@NonNull FeedBackContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        if (view != null) view.feedBackResult(baseResponse);
    }

    @Override
    public void OnFailure(Throwable t) {
        if (view != null) view.feedBackFail(t);
    }
}
