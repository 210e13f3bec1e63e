/*
 * Bundles the loan amount, contract number, lender and user id for a proof update; the amount
 * travels as text, not as a number.
 */
package com.lordevik.base.requestBean;

public class UpDateCarLoanProofRequest {

    public UpDateCarLoanProofRequest(String amount, String contractNo, int ctpId, String lender) {
        this.amount = amount;
        this.contractNo = contractNo;
        this.ctpId = ctpId;
        this.lender = lender;
    }

    //贷款金额
    String amount;
    //贷款合同编号
    String contractNo;
    //当前用户id
    int ctpId;
    //贷款方
    String lender;

}
