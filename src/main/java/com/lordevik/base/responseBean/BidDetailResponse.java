/*
 * Describes one loan bid: order number, bid time, trustee, contract, lender, amount and a list of
 * Principal entries, with a getter and setter for each. Its only constructor sets five fields, so
 * a caller must use setters for the rest.
 */
package com.lordevik.base.responseBean;

import java.util.ArrayList;

public class BidDetailResponse {
    //贷款订单流水
    String orderno;
    //贷款投稿时间
    String bidTime;
    //托管公司Id
    int trusteeId;
    //贷款凭证i用户id
    int id;
    //贷款合同
    String contractNo;
    //贷款方
    String lender;
    //贷款金额
    String amount;
    //托管公司
    String trustee;
    /**
     * Held by reference: getPrincipals returns this same list and setPrincipals stores the one
     * passed, so edits made through either are shared; it is null until set.
     */
    ArrayList<Principal> principals;

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getTrusteeId() {
        return trusteeId;
    }

    public void setTrusteeId(int trusteeId) {
        this.trusteeId = trusteeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getLender() {
        return lender;
    }

    public void setLender(String lender) {
        this.lender = lender;
    }

    /**
     * The amount stays as text, so any arithmetic needs an explicit parse by the caller.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrustee() {
        return trustee;
    }

    public void setTrustee(String trustee) {
        this.trustee = trustee;
    }
    public ArrayList<Principal> getPrincipals(){
        return principals;
    }
    public void setPrincipals(ArrayList<Principal> principals){
        this.principals = principals;
    }
    /**
     * Leaves orderno, bidTime and principals null and trusteeId 0; the class has no no-argument
     * constructor.
     */
    public BidDetailResponse(int id, String contractNo, String lender, String amount, String trustee) {
        this.id = id;
        this.contractNo = contractNo;
        this.lender = lender;
        this.amount = amount;
        this.trustee = trustee;
    }
}
