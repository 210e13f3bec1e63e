/*
 * Wraps the inquirer list in a single data field; getData hands back that same list object rather
 * than a copy.
 */
package com.business.base.response;

import java.util.List;

/**
 * Reply of inquiryTask/user/getInquiryPersonList: {data:[InquiryPerson]}.
 */
public class InquiryPersonListResponse {

    List<InquiryPerson> data;

    public List<InquiryPerson> getData() {
        return data;
    }
}
