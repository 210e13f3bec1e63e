package com.business.base;

import okhttp3.ResponseBody;

/**
 * Pairs a presenter that downloads a URL with a view that receives the raw body or the error.
 */
public interface IntroduceDownloadContrace
{
    public interface IntroducePresenter extends BasePresenter<IntroduceDownloadContrace.View>{
        void IntroduceDownLoad(String url);
    }

    public interface View extends  BaseView
    {
        void downLoadSuccess(ResponseBody responseBody);
        void downLoadFailure(Throwable e);
    }
}
