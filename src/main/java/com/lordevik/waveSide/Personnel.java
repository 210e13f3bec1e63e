package com.lordevik.waveSide;

import com.lordevik.base.responseBean.PersonnalListResponse;

/**
 * One row of the staff list grouped by letter: index is the capital first letter of the pinyin of
 * the user name (or of the name when there is none), "#" when that starts with a digit; data is the
 * staff member.
 */
public class Personnel {

    String index;
    PersonnalListResponse.Data data;

    public Personnel(String index, PersonnalListResponse.Data data) {
        this.index = index;
        this.data = data;
    }

    public String getIndex() {
        return index;
    }

    public PersonnalListResponse.Data getData() {
        return data;
    }
}
