/*
 * Request body for creating a matter. Overloaded constructors fill different subsets of the
 * fields, and every one of them sets appType to "APP". Fields a constructor does not take keep
 * their defaults: null for strings and participators, 0 for customerModelId and uid. There are no
 * accessors, so values change after construction only through package-level field access.
 */
package com.business.base.request;

import com.business.base.baseModule.Role;

import java.util.ArrayList;

public class CreateMattersRequest {

    //请求入参
    ArrayList<Role> participators;

    int customerModelId;
    String modelName;
    String name;
    String type;
    String no;
    int uid;
    String appType;
    /**
     * All are plain strings; amount and occurTime get no parsing or format check here.
     */
    String address,occurTime,amount,scode,identitySource;
    String callerPhone,calledPhone;


    public CreateMattersRequest(int customerModelId, String name, String type, String no, int uid) {
        this.customerModelId = customerModelId;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        // Every constructor repeats this assignment, so a new constructor must do the same or
        // appType stays null.
        appType = "APP";
    }

    /**
     * Same as the first constructor with modelName added last; address stays null.
     */
    public CreateMattersRequest(int customerModelId, String name, String type, String no, int uid, String modelName) {
        this.customerModelId = customerModelId;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.modelName = modelName;
        appType = "APP";
    }

    /**
     * Here the second argument is address, so name moves to third place, and modelName stays null.
     */
    public CreateMattersRequest(int customerModelId, String address, String name, String type, String no, int uid) {
        this.customerModelId = customerModelId;
        this.address = address;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        appType = "APP";
    }

    public CreateMattersRequest(int customerModelId, String address, String name, String type, String no, int uid, String modelName) {
        this.customerModelId = customerModelId;
        this.address = address;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.modelName = modelName;
        appType = "APP";
    }

    /**
     * The only constructor that sets callerPhone and calledPhone. occurTime comes last, after the
     * two phones.
     */
    public CreateMattersRequest(int customerModelId, String address, String name, String type, String no, int uid, String modelName, String callerPhone, String calledPhone,String occurTime) {
        this.customerModelId = customerModelId;
        this.address = address;
        this.name = name;
        this.type = type;
        this.no = no;
        this.uid = uid;
        this.modelName = modelName;
        this.callerPhone = callerPhone;
        this.calledPhone = calledPhone;
        this.occurTime = occurTime;
        appType = "APP";
    }

    /**
     * Sets participators but leaves name, type and address null.
     */
    public CreateMattersRequest(int customerModelId, String modelName, String no, int uid, ArrayList<Role> participators) {
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.no = no;
        this.uid = uid;
        this.participators = participators;
        appType = "APP";
    }

    /**
     * Only no and appType are set; every other field is null or 0.
     */
    public CreateMattersRequest(String no) {
        this.no = no;
        appType = "APP";
    }


    /**
     * The argument order differs from the other constructors: address and amount come before
     * customerModelId, and participators and scode come at the end.
     */
    public CreateMattersRequest(String address, String amount, int customerModelId, String modelName, String name, String no, String occurTime, String type, int uid, ArrayList<Role> participators, String scode) {
        this.address = address;
        this.amount = amount;
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.uid = uid;
        this.participators = participators;
        this.scode = scode;
        appType = "APP";
    }



    /**
     * Leaves customerModelId at 0 and modelName null. The partorRoleViews list becomes
     * participators.
     */
    public CreateMattersRequest(String address, String amount, String name, String no, String occurTime, ArrayList<Role> partorRoleViews, String type, int uid) {
        this.address = address;
        this.amount = amount;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.participators = partorRoleViews;
        this.type = type;
        this.uid = uid;
        appType = "APP";
    }

    /**
     * The only constructor that sets identitySource. type comes last here, and address, amount and
     * participators stay unset.
     */
    public CreateMattersRequest(int customerModelId, String modelName, String name, String no, String occurTime, int uid, String scode, String identitySource,String type) {
        this.customerModelId = customerModelId;
        this.modelName = modelName;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.uid = uid;
        this.scode = scode;
        this.identitySource = identitySource;
        this.type  = type;
        appType = "APP";
    }
}
