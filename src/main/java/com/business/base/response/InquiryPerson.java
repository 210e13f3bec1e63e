package com.business.base.response;

/**
 * One notary inquirer that a remote video question can be put to; accid is the NetEase IM account
 * to call.
 */
public class InquiryPerson {

    String accid;
    String sponsorName;

    public String getAccid() {
        return accid;
    }

    public String getSponsorName() {
        return sponsorName;
    }
}
