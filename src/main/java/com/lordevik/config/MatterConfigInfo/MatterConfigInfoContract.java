/*
 * Contract that pairs a presenter, which requests matter configuration, with a view that receives
 * either the response or the error from that request.
 */
package com.lordevik.config.MatterConfigInfo;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.MatterConfingInfoRequest;
import com.lordevik.base.responseBean.MatterConfingInfoRespose;

public interface MatterConfigInfoContract {

   interface Presenter extends BasePresenter<View> {
        void getMatterConfig(MatterConfingInfoRequest request);
    }

   interface View extends BaseView {
        void showMatterConfigSuccess(MatterConfingInfoRespose response);
        void showMatterConfigFailure(Throwable throwable);

    }
}
