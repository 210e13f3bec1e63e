/*
 * Declares the two sides of the phone-change exchange. The view receives either the server reply
 * or the failure, and the presenter, attached and detached through BasePresenter, accepts a
 * ChagePhoneRequest.
 */
package com.lordevik.notarization.accoutSaft.chagePhoneNumber;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ChagePhoneRequest;
import com.business.base.response.BaseResponse;

public interface ChagePhoneContract {
    /*View*/
    interface View extends BaseView {
        void showResult(BaseResponse baseResponse);
        void chageFailure(Throwable throwable);
    }

    /*存储View接口的引用、核心逻辑的处理方法， 数据Model的引用*/
    interface Presenter extends BasePresenter<View> {

        /***
         * 修改手机号码
         * @param chagePhoneRequest 请求修改手机号码的实体类
         */
        void chagePhone(ChagePhoneRequest chagePhoneRequest);
    }
}
