// Small stand-in for the AlertView library (com.bigkoo:alertview), which no registry serves,
// with only the members this app calls.
package com.bigkoo.alertview;

/** 点击了 AlertView 的按钮：o 是那个 AlertView，position 是按钮下标（取消为 -1）。 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
