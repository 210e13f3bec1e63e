/*
 * Holds a list of lender entries plus a total count. total is read from its own field, not
 * computed from the list.
 */
package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of company/lenderList: {data:[Data], total}.
 */
public class LendersResponse {

    int total;
    List<Data> data;

    public int getTotal() {
        return total;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One lender entry. bank and bankName are separate strings, and companyId links the lender to
     * a company.
     */
    public static class Data {

        int id;
        String bankName;//贷款方名称
        String bank;
        int companyId;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBank() {
            return bank;
        }

        public int getCompanyId() {
            return companyId;
        }
    }
}
