/*
 * Fetches one module's detail from a ModelInfoRequest; the view gets a ModeInfoRespose through
 * getModeDetailSuccess or the error through getModeDetailErro.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;

public interface ModeInfoContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void getModeDetailSuccess(ModeInfoRespose modeInfoRespose);
        void getModeDetailErro(Throwable e);

    }
    interface Presenter extends BasePresenter<ModeInfoContract.View> {
        void getModeDetail(ModelInfoRequest ModelInfoRequest);
    }
}
