/*
 * Declares the contract apply screen's presenter and view pair. The presenter adds no methods to
 * BasePresenter, and the view exposes rendering and callback methods for matter info, roles,
 * evidence, location and status.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.baseModule.Evidence;
import com.business.base.response.MattersEvidence;
import com.business.base.response.MattersInfoResponse;
import com.business.base.response.RoleEvidence;
import com.business.base.response.RoleInfo;

import java.util.ArrayList;
import java.util.List;

public interface ContractApplyContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

        void showLenderAndTrustee(String lender, String trustee);

        void showStatusBar(String status);

        void showBaseInfo(String baseInfo);

        /**
         * Receives the matter response, the role info and both evidence responses together in one
         * call.
         */
        void showSelectDiogle(MattersInfoResponse mattersInfoResponse, RoleInfo roleInfo, RoleEvidence roleEvidence, MattersEvidence mattersEvidence);

        void refreshPersonListener();

        void refreshEvidenceListener();

        void callBackCanUseEvidence(List<Evidence> evidence);

        void showSVP(String partUrl);

        void refreshSVP(String partUrl);

        void closeSVP();

        void showNoChange(String orderNo);

        void refreshAllUI(MattersInfoResponse mattersInfoResponse);

        /**
         * Passes two string lists and a submit flag in one call, so the view gets both lists and
         * the decision together.
         */
        void isFinish(ArrayList<String> hasEvidences, ArrayList<String> neededEvidences, boolean canSubmit);

        void refreshData(MattersInfoResponse mattersInfoResponse);

        void showLocaltion(double longitude, double latitude, String address);

        void isModifyContract(boolean status);

        /**
         * Passes check status, status and stage as three separate strings.
         */
        void backStatusAndStage(String checkStatus, String status, String stage);

    }
}
