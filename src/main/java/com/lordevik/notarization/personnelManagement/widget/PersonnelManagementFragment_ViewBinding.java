/*
 * Copies each view of the inflated layout into the matching field of the fragment, and unbind sets
 * those fields back to null. The target is kept so that unbind can find the fields, and it is
 * cleared afterwards.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.topca.lordevik.R;

/**
 * Binds the fragment's views. findRequiredViewAsType throws when a view is missing or has the
 * wrong type. The add view's id comes from com.business.R, and the rest come from
 * com.topca.lordevik.R.
 */
public class PersonnelManagementFragment_ViewBinding<T extends PersonnelManagementFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonnelManagementFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.index_et = Utils.findRequiredViewAsType(source, R.id.index_et, "field 'index_et'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_ly, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.add_img = Utils.findRequiredViewAsType(source, com.business.R.id.add, "field 'add_img'", ImageView.class);
    target.serch = Utils.findRequiredViewAsType(source, R.id.serch, "field 'serch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, since the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field leaves the fragment holding no references to the views.
    target.index_et = null;
    target.swipeRefreshLayout = null;
    target.rvContacts = null;
    target.sideBar = null;
    target.add_img = null;
    target.serch = null;

    this.target = null;
  }
}
