package com.lordevik.notarization.accoutSaft.userInfor;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.UserInforResquest;
import com.lordevik.base.responseBean.UserInfor;

/**
 * Relays the request to UserInforModule and passes its outcome to the view.
 */
public class UserInforPresenter implements UserInforContract.Presenter, UserInforModule.OnGetUserInforListener {

    private UserInforContract.View view;
    private UserInforModule module;

    public UserInforPresenter(UserInforContract.View view) {
        this.view = view;
        module = new UserInforModule();
    }


    /**
     * 获取用户信息方法
     */
    @Override
    public void getUserInfor(UserInforResquest resquest) {
        // The presenter is its own listener, so results return to OnSuccess or OnFailure.
        module.getUserInfor(resquest,this);
    }


    /**
     * 添加视图
     * @param view
     */
    @Override
    public void attachView(@NonNull UserInforContract.View view) {
        this.view = view;
    }

    /**
     * 释放视图
     */
    @Override
    public void detachView() {
        this.view = null;
    }


    /**
     * 获取用户信息成功
     *
     * @param userInfor
     */
    @Override
    public void OnSuccess(UserInfor userInfor) {
        // Forwards to the current view if one is attached when the response arrives;
        // detachView leaves it null.
        if (view != null) {
            view.showUserInfor(userInfor);
        }
    }

    /**
     * 获取用户信息失败
     * @param throwable
     */
    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) {
            view.getFail(throwable);
        }
    }


}
