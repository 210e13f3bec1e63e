/*
 * Declares the contract for loading departments for a uid. The view receives the list on success,
 * or the throwable through getDetListFail on failure.
 */
package com.lordevik.notarization.personnelManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.DeptResponse;

import java.util.ArrayList;

public interface FindDeptListContract {
    interface Presenter extends BasePresenter<View> {
        void getDeptList(long uid);
    }
    interface View extends BaseView {
        void showDeptList(ArrayList<DeptResponse> responses);
        void getDetListFail(Throwable throwable);
    }
}
