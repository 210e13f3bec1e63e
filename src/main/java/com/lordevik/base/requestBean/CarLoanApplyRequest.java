package com.lordevik.base.requestBean;

import com.lordevik.base.responseBean.Principal;
import java.util.List;

/**
 * Body of crtCarLoanProof: the new car-loan proof with its principals, trustee and lender.
 */
public class CarLoanApplyRequest {

    String amount;//贷款金额
    String contractNo;//合同编号
    String lender;//贷款方
    List<Principal> principals;//委托人
    String trustee;//受托人
    int trusteeId;
    long uid;

    public CarLoanApplyRequest(String amount, String contractNo, String lender, List<Principal> principals, String trustee, int trusteeId, long uid) {
        this.amount = amount;
        this.contractNo = contractNo;
        this.lender = lender;
        this.principals = principals;
        this.trustee = trustee;
        this.trusteeId = trusteeId;
        this.uid = uid;
    }
}
