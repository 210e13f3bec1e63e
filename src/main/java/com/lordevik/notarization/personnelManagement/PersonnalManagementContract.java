/*
 * Sets the contract for a personnel list screen: the presenter fetches a list for a request, and
 * the view receives either the response or the error.
 */
package com.lordevik.notarization.personnelManagement;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.PersonnalListRequest;
import com.lordevik.base.responseBean.PersonnalListResponse;

public interface PersonnalManagementContract {
    interface View extends BaseView {
       void showList(PersonnalListResponse response);
       void showFail(Throwable throwable);
    }

    interface Persenter extends BasePresenter<View> {
        void getPersonnalList(PersonnalListRequest request);
    }
}
