/*
 * Carries the full set of editable fields for one participant, identified by personInfoId.
 * certType is an int code and uid a long, while birthday, gender and the other values stay strings
 * with no format check here.
 */
package com.business.base.request;

public class ModifyParticipatorInfoRequest {

    String birthday,certAddress,certNo;
    int certType;
    String companyName,gender,mobile,name;
    int personInfoId;
    String personType,role;
    long uid;

    /**
     * Takes twelve positional arguments, nine of them strings, so two swapped strings still
     * compile and are stored in the wrong fields.
     */
    public ModifyParticipatorInfoRequest(String birthday, String certAddress, String certNo, int certType, String companyName, String gender, String mobile, String name, int personInfoId, String personType, String role, long uid) {
        this.birthday = birthday;
        this.certAddress = certAddress;
        this.certNo = certNo;
        this.certType = certType;
        this.companyName = companyName;
        this.gender = gender;
        this.mobile = mobile;
        this.name = name;
        this.personInfoId = personInfoId;
        this.personType = personType;
        this.role = role;
        this.uid = uid;
    }
}
