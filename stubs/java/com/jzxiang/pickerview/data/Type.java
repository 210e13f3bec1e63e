// Small stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry
// serves, with only the members this app calls.
package com.jzxiang.pickerview.data;

/** 选择哪些字段：ALL 是年、月、日、时、分 */
public enum Type {
    ALL
}
