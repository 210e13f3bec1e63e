/*
 * Pairs the custom model list query with its outcome: the presenter takes a
 * CustomModelListRequest, and the view later receives either the CustomModelListResponse or the
 * Throwable that ended the call.
 */
package com.lordevik.admin.customModelList.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.CustomModelListRequest;
import com.lordevik.base.responseBean.CustomModelListResponse;

public interface CustomModelListContract {
    interface View extends BaseView {
        void getCustomModelListSuccess(CustomModelListResponse response);

        void getCustomModelListFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void getCustomModelList(CustomModelListRequest request);
    }
}
