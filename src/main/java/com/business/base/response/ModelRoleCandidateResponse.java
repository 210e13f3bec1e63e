package com.business.base.response;

import com.business.base.baseModule.Role;
import java.util.ArrayList;

/**
 * Reply of clerk/customer/getModelRoleCandidateList: {data:[Role]}, one page of candidates.
 */
public class ModelRoleCandidateResponse {

    ArrayList<Role> data;

    public ArrayList<Role> getData() {
        return data;
    }
}
