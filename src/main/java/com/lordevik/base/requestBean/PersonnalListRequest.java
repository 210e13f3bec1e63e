/*
 * Holds paging values and a user id with optional name and department filters. Each longer
 * constructor adds one filter to the shorter one, and filters that are not passed stay null.
 */
package com.lordevik.base.requestBean;

public class PersonnalListRequest {

    /**
     * page : 1
     * size : 10
     * uid :
     * dept :
     * name :
     *
     */


    String name;
    String dept;
    String mobile;

    public PersonnalListRequest(int page, int size, long uid) {
        this.page = page;
        this.size = size;
        this.uid = uid;
    }

    public PersonnalListRequest(String name, int page, int size, long uid) {
        this.name = name;
        this.page = page;
        this.size = size;
        this.uid = uid;
    }

    /**
     * Takes dept before name. Because these are two adjacent String parameters, swapping them
     * compiles without any error.
     */
    public PersonnalListRequest(String dept,String name, int page, int size, long uid) {
        this.dept = dept;
        this.name = name;
        this.page = page;
        this.size = size;
        this.uid = uid;
    }

    int page;
    int size;
    long uid;


}
