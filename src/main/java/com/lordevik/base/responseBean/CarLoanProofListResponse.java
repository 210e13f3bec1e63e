package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of proof/carLoanProofList: {data:[Data]}. applyTime is epoch milliseconds as text;
 * resultCode "1" means videos are still to be recorded.
 */
public class CarLoanProofListResponse {

    List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        int id;
        String orderno;//申请编号
        String item;//事项
        String principals;//委托人姓名，逗号分隔
        String applyTime;
        String trustee;//受托人
        String resultCode;
        String resultText;

        public int getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getItem() {
            return item;
        }

        public String getPrincipals() {
            return principals;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getTrustee() {
            return trustee;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getResultText() {
            return resultText;
        }
    }
}
