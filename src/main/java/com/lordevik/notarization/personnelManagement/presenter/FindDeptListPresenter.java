/*
 * Connects the department-list view to FindDeptListModule. getDeptList forwards the uid with the
 * presenter as listener, and the module's success or failure goes to showDeptList or
 * getDetListFail.
 */
package com.lordevik.notarization.personnelManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.DeptResponse;
import com.lordevik.notarization.personnelManagement.contract.FindDeptListContract;
import com.lordevik.notarization.personnelManagement.module.FindDeptListModule;

import java.util.ArrayList;

public class FindDeptListPresenter implements FindDeptListContract.Presenter, FindDeptListModule.OnFindDeptListListener {
    private FindDeptListContract.View view;
    private FindDeptListModule module;

    public FindDeptListPresenter(FindDeptListContract.View view){
        this.view = view;
        module = new FindDeptListModule();
    }

    @Override
    public void attachView(@NonNull FindDeptListContract.View view) { this.view = view;  }

    /**
     * Clearing the view makes late results fall through the null checks below instead of reaching
     * a finished screen.
     */
    @Override
    public void detachView() { view = null; }

    @Override
    public void OnFindDeptListSuccess(ArrayList<DeptResponse> deptResponses) {
        if (view != null) view.showDeptList(deptResponses);
    }

    @Override
    public void OnFindDeptListFailure(Throwable t) {
        if (view != null) view.getDetListFail(t);
    }

    /**
     * This method does not check the view, so a request can start while detached. Its result is
     * then dropped.
     */
    @Override
    public void getDeptList(long uid) {
        module.getDeptList(uid, this);
    }
}
