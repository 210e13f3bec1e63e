package com.business.utils;

import android.widget.TextView;

public class PopWindowUtils {

    /**
     * Returns an empty string whatever array and view are passed.
     */
    public String selectItem(String[] strings,TextView textView){
        return "";
    }
}
