/*
 * Wraps the list of notary office profiles; getData returns the list as stored.
 */
package com.lordevik.base.responseBean;

import java.util.List;

/**
 * Reply of common/getNotaryConfig: {data:[NotaryConfig]}.
 */
public class NotaryConfigResponse {

    List<NotaryConfig> data;

    public List<NotaryConfig> getData() {
        return data;
    }
}
