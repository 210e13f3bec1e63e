/*
 * Holds the filters and paging for a person list query, set once through the single constructor.
 * customerUid is a primitive long, while modelId is a boxed Long and may be null. page and size
 * are stored unchecked, so zero or negative values pass through.
 */
package com.business.base.request;

public class InquiryPersonListRequest {


    String customerSponsor;
    long customerUid;
    String onlineStatus;
    int page;
    int size;
    Long modelId;
    String personType;



    public InquiryPersonListRequest(String customerSponsor, long customerUid, String onlineStatus, int page, int size, Long modelId, String personType) {
        this.customerSponsor = customerSponsor;
        this.customerUid = customerUid;
        this.onlineStatus = onlineStatus;
        this.page = page;
        this.size = size;
        this.modelId = modelId;
        this.personType = personType;
    }
}
