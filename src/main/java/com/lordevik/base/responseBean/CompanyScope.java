/*
 * Holds one business scope entry as two strings, each with a getter and setter; the scope type
 * codes 1 to 3 are kept as text.
 */
package com.lordevik.base.responseBean;

public class CompanyScope {
    //经营范围
String scode;
//经营范围类型：（1：一般项目；2：许可项目；3：限制项目）
String  scope;

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
