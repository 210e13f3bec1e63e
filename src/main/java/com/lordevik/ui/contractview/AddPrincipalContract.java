/*
 * Adds a principal from three uploaded file parts and identity fields; success returns a Principal
 * through addPrincipal, and failure goes to addPrincipalFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.Principal;

import okhttp3.MultipartBody;

public interface AddPrincipalContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        /**
         * This shares its name with the presenter's addPrincipal but takes the server's Principal,
         * not upload arguments.
         */
        void addPrincipal(Principal obJSON);
        void addPrincipalFail(Throwable e);
    }


    interface Presenter extends BasePresenter<AddPrincipalContract.View> {
        void addPrincipal(MultipartBody.Part uploadFile1,MultipartBody.Part uploadFile2,MultipartBody.Part uploadBiometric,long uid,String name,String certNo,String mobile,String identity);
    }
    /**
     * The same upload as Presenter with an extra trailing ctpId; both report to the same View.
     */
    interface CtpIDPresenter extends BasePresenter<AddPrincipalContract.View> {
        void addPrincipal(MultipartBody.Part uploadFile1,MultipartBody.Part uploadFile2,MultipartBody.Part uploadBiometric,long uid,String name,String certNo,String mobile,String identity,long ctpId);
    }
}
