package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of admin/forensic/getRoleCandidateList: {"data":[RoleCandidate]}. ModuleRoleManageActivity
 * lists data.
 */
public class RoleCandidateListResponse {
    List<RoleCandidate> data;

    public List<RoleCandidate> getData() {
        return data;
    }
}
