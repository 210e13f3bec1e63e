/*
 * Callback contract for passing a selected item's position to a listener.
 */
package com.lordevik.imp;

public interface OnHeadlineSelectedListener {
    public void onArticleSelected(int position);
}
