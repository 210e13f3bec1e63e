/*
 * Declares the two sides of the matters-apply-list request: a view that receives either the
 * response or the failure, and a presenter that starts the request.
 */
package com.lordevik.notarization.newbiddingManager;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;

public interface GetMattersApplyListContract {



    interface View extends BaseView{
        void showMattersApplyList(GetMattersApplyListResponse response);
        void showFail(Throwable throwable);
    }

    interface MattersApplyListPresenter extends BasePresenter<View>{
        void getMattersApplyList(GetMattersApplyListRequest request);
    }







}
