/*
 * Binds a SalesManHomeFragment's view fields to views in its inflated layout and later clears
 * them. The constructor fills all twelve fields at once from the given root view. unbind nulls the
 * same fields and drops the target, and it may run only once per binding.
 */
package com.lordevik.salesMan.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevik.view.TipView;
import com.lordevik.view.TitleBar;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.topca.lordevik.R;

/**
 * The type parameter lets subclasses of SalesManHomeFragment reuse this binding with their own
 * type as the target.
 */
public class SalesManHomeFragment_ViewBinding<T extends SalesManHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SalesManHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the exception ButterKnife throws when the view is missing, so a
    // layout lacking any of these ids fails construction.
    target.banner_img = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'banner_img'", ConvenientBanner.class);
    target.message_context = Utils.findRequiredViewAsType(source, R.id.message_context, "field 'message_context'", TipView.class);
    target.more_txt = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'more_txt'", TextView.class);
    target.notary_notice_img = Utils.findRequiredViewAsType(source, R.id.notary_notice_img, "field 'notary_notice_img'", ImageView.class);
    target.other_ly = Utils.findRequiredViewAsType(source, R.id.other_ly, "field 'other_ly'", RelativeLayout.class);
    // The field notary_notice_ly is bound to the id notary_notice as a TextView, so the field name
    // and the id name differ here.
    target.notary_notice_ly = Utils.findRequiredViewAsType(source, R.id.notary_notice, "field 'notary_notice_ly'", TextView.class);
    target.rv_business_zj = Utils.findRequiredViewAsType(source, R.id.rv_business_zj, "field 'rv_business_zj'", RecyclerView.class);
    target.online_business = Utils.findRequiredViewAsType(source, R.id.online_business, "field 'online_business'", TextView.class);
    target.rv_business_cd = Utils.findRequiredViewAsType(source, R.id.rv_business_cd, "field 'rv_business_cd'", RecyclerView.class);
    target.tv_baoquan = Utils.findRequiredViewAsType(source, R.id.tv_baoquan, "field 'tv_baoquan'", TextView.class);
    target.ly_title_show = Utils.findRequiredViewAsType(source, R.id.ly_title_show, "field 'ly_title_show'", LinearLayout.class);
    target.tb_notary_name = Utils.findRequiredViewAsType(source, R.id.tb_notary_name, "field 'tb_notary_name'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_img = null;
    target.message_context = null;
    target.more_txt = null;
    target.notary_notice_img = null;
    target.other_ly = null;
    target.notary_notice_ly = null;
    target.rv_business_zj = null;
    target.online_business = null;
    target.rv_business_cd = null;
    target.tv_baoquan = null;
    target.ly_title_show = null;
    target.tb_notary_name = null;

    // Dropping the reference releases the fragment and marks this binding as used up for the check
    // above.
    this.target = null;
  }
}
