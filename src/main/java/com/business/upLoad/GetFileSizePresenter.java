/*
 * Connects the file-size view to the module: it starts each request with itself as the listener
 * and forwards the outcome to whichever view is attached at that moment. Detaching clears the view
 * so that late results are dropped instead of delivered.
 */
package com.business.upLoad;

import android.support.annotation.NonNull;

import com.business.base.response.FileResult;

public class GetFileSizePresenter implements GetFileSizeContract.Presenter,
        GetFileSizeModule.OnGetFileSizeListener {

    private GetFileSizeContract.View mView;

    private GetFileSizeModule mModule;

    public GetFileSizePresenter(GetFileSizeContract.View view) {
        mView = view;
        mModule = new GetFileSizeModule();
    }

    @Override
    public void getFileSize(String filePath) {
        mModule.getFileSize(filePath, this);
    }

    @Override
    public void attachView(@NonNull GetFileSizeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void OnGetFileSizeSuccess(FileResult uploadFileSize) {
        // A result that arrives after detachView finds no view and is discarded without any
        // notice.
        if (mView != null) {
            mView.getFileSizeResult(uploadFileSize);
        }
    }

    @Override
    public void OnGetFileSizeFailure(Throwable e) {
        if (mView != null) {
            mView.getFileSizeFail(e);
        }
    }
}
