/*
 * Pairs a view that receives either a file-size result or a failure with a presenter that starts
 * the lookup for one file path.
 */
package com.business.upLoad;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.FileResult;

/**
 * 文件大小协议约束类
 */

public interface GetFileSizeContract {

    interface View extends BaseView {
        void getFileSizeResult(FileResult fileResult);

        void getFileSizeFail(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void getFileSize(String filePath);

    }
}
