/*
 * Carries the edited fields of an existing matter, identified by id, together with its participant
 * roles. All values are set once by the constructor, and the role list is stored as given, not
 * copied.
 */
package com.business.base.request;

import com.business.base.baseModule.Role;

import java.util.ArrayList;

public class ModifyMattersInfoRequest {

    String address,amount;
    int id;
    String name,no,occurTime;
    String type;
    ArrayList<Role> partorRole;

    public ModifyMattersInfoRequest(String address, String amount, int id, String name, String no, String occurTime, String type, ArrayList<Role> partorRole) {
        this.address = address;
        this.amount = amount;
        this.id = id;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.partorRole = partorRole;
    }
}
