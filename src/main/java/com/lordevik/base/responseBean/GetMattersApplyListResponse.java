package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of clerk/customer/getMattersApplyList and admin/forensic/getForensicInfo: {data:[Matter]}.
 */
public class GetMattersApplyListResponse {

    List<Matter> data;

    public List<Matter> getData() {
        return data;
    }
}
