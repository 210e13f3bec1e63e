/*
 * Connects the user-info screen with its presenter: the presenter sends a UserInforResquest, and
 * the View receives either the parsed UserInfor or the Throwable that stopped the request.
 */
package com.lordevik.notarization.accoutSaft.userInfor;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;

public interface UserInforContract {
    interface View extends BaseView {
        void showUserInfor(UserInfor userInfor);

        void getFail(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfor(UserInforResquest resquest);
    }
}
