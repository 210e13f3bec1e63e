package com.lordevik.base.responseBean;

import com.lordevik.base.requestBean.UsableModelBean;
import java.util.ArrayList;

/**
 * Reply of clerk/customer/getUsableModelList: {data:[UsableModelBean]}; the items are saved as
 * they come into the UsableModel table.
 */
public class UsableModeResponse {

    ArrayList<UsableModelBean> data;

    public ArrayList<UsableModelBean> getData() {
        return data;
    }
}
