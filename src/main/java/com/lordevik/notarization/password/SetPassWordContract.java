/*
 * Contract between the set-password view and its presenter: setPassWord sends a request, and the
 * outcome comes back through one success callback and one failure callback.
 */
package com.lordevik.notarization.password;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.SetPasswordRequest;
import com.business.base.response.BaseResponse;

public interface SetPassWordContract {
    interface View extends BaseView{
        void setPassWordSuccess(BaseResponse response);

        //  错误信息提示
        void setPassWordFailure(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View>{
        void setPassWord(SetPasswordRequest request);
    }
}
