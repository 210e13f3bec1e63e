package com.business.base.response;

/**
 * Reply of clerk/customer/commitForensicCheck: {data:{checkStatus}}; checkStatus "1" means the
 * matter is under review.
 */
public class SubmitCheckRespose {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        String checkStatus;

        public String getCheckStatus() {
            return checkStatus;
        }
    }
}
