/*
 * Carries a list of usable-model entries; getData hands back the stored list, which stays null
 * until something assigns it.
 */
package com.lordevik.base.responseBean;

import com.lordevik.base.requestBean.UsableModelBean;

import java.util.List;

/**
 * Reply of admin/forensic/getCustomModelList: {data:[UsableModelBean]}.
 */
public class CustomModelListResponse {

    List<UsableModelBean> data;

    public List<UsableModelBean> getData() {
        return data;
    }
}
