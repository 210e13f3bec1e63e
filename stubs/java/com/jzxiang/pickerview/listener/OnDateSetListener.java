// Small stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry
// serves, with only the members this app calls.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** 点了确定：millseconds 是选中的时间（毫秒） */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
