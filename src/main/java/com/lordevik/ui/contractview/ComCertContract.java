/*
 * Downloads from a given URL: downLoad(url) hands the unparsed okhttp ResponseBody to downSuccess,
 * or the error to downFailure.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;

import okhttp3.ResponseBody;

public interface ComCertContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void downSuccess(ResponseBody responseBody);

        void downFailure(Throwable e);
    }
    interface Presenter extends BasePresenter<ComCertContract.View> {
        void downLoad(String url);
    }
}
