/*
 * Declares two presenters that feed one view through modifyPrincipal or modifyPrincipalFail.
 * Presenter sends each field separately plus four multipart file parts, while TextPresenter sends
 * the fields bundled in a PrincipalNoFile.
 */
package com.lordevik.salesMan.bidManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.PrincipalNoFile;
import com.lordevik.base.responseBean.PrincipalInfoResponse;

import okhttp3.MultipartBody;

public interface ModifyPrincipalContract {
    //实现view
    interface View extends BaseView {
        void modifyPrincipal(PrincipalInfoResponse response);
        void modifyPrincipalFail(Throwable throwable);

    }

    //被实现
    interface Presenter extends BasePresenter<View> {
        void modify(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                    MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic,
                    long principalId, int cltTypeId, String companyName, String legalorgAgent,
                    int certType, String certNo, String legalorgMobile, String linkMan);

    }


    /**
     * TextPresenter shares View with Presenter, so either one can be attached to the same screen
     * and report through the same two methods.
     */
    interface TextPresenter extends BasePresenter<View>{
        void modify(PrincipalNoFile principalNoFile);

    }
}
