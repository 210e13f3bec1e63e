/*
 * Pairs the read-marking view and presenter: setRead sends a request for one message, and showRead
 * receives the server's response.
 */
package com.lordevik.message.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;

public interface MsgReadContract {
    interface View extends BaseView{
        void showRead(BaseResponse response);
    }
    interface Presenter extends BasePresenter<View>{
        void setRead(MsgReadRequest request);
    }
}
