/*
 * Holds staff list entries. Each entry has a long bmid, a display name, a login name and a manager
 * flag.
 */
package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of company/busiManList: {datas:[Data]} (note datas, not data).
 */
public class PersonnalListResponse {

    List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public static class Data {

        long bmid;
        String name;//姓名
        String userName;//用户名
        /**
         * isManager is a String code, so compare it as text ("1" or "2"), not as an int.
         */
        String isManager;//1 部门管理员 2 工作人员

        public long getBmid() {
            return bmid;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getIsManager() {
            return isManager;
        }
    }
}
