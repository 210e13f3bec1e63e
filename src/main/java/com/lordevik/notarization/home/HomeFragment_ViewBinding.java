/*
 * Connects the views of the home layout to HomeFragment's fields and clears them again. The
 * constructor looks up each view by id in the inflated layout and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType reports an error when a required view is missing or has a
 * different type. unbind sets every bound field and the stored target to null, so the fragment
 * drops its view references, and it can be called only once.
 */
package com.lordevik.notarization.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevik.view.TipView;
import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind.
   */
  protected T target;

  /**
   * Must run on the UI thread after the layout is inflated; each string argument names the field
   * in any error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.banner_img = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'banner_img'", ImageView.class);
    target.message_context = Utils.findRequiredViewAsType(source, R.id.message_context, "field 'message_context'", TipView.class);
    target.more_txt = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'more_txt'", TextView.class);
    // The map_navogation_img field is filled from the notary_notice_img view.
    target.map_navogation_img = Utils.findRequiredViewAsType(source, R.id.notary_notice_img, "field 'map_navogation_img'", ImageView.class);
    target.rv_business = Utils.findRequiredViewAsType(source, R.id.rv_business_zj, "field 'rv_business'", RecyclerView.class);
    target.online_business = Utils.findRequiredViewAsType(source, R.id.online_business, "field 'online_business'", TextView.class);
    target.tv_baoquan = Utils.findRequiredViewAsType(source, R.id.tv_baoquan, "field 'tv_baoquan'", TextView.class);
    target.notary_notice = Utils.findRequiredViewAsType(source, R.id.notary_notice, "field 'notary_notice'", TextView.class);
    target.tb_notary_name = Utils.findRequiredViewAsType(source, R.id.tb_notary_name, "field 'tb_notary_name'", TitleBar.class);
  }

  /**
   * Subclasses that override unbind must call this version too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_img = null;
    target.message_context = null;
    target.more_txt = null;
    target.map_navogation_img = null;
    target.rv_business = null;
    target.online_business = null;
    target.tv_baoquan = null;
    target.notary_notice = null;
    target.tb_notary_name = null;

    this.target = null;
  }
}
