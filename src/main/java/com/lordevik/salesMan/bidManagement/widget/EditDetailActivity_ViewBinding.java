/*
 * Binds the five views of EditDetailActivity by id in the constructor and clears them in unbind.
 * Each lookup fails if the id is missing or the view has another class. After unbind the fields
 * and target are null, and a second unbind throws IllegalStateException.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class EditDetailActivity_ViewBinding<T extends EditDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // number and amount are EditTexts the user types into, while lender_name is a plain TextView.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.lender_name = Utils.findRequiredViewAsType(source, R.id.lender_name, "field 'lender_name'", TextView.class);
    target.amount_txt = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount_txt'", EditText.class);
    target.select_lender = Utils.findRequiredViewAsType(source, R.id.select_lender, "field 'select_lender'", ImageView.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save, "field 'save_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    target.lender_name = null;
    target.amount_txt = null;
    target.select_lender = null;
    target.save_btn = null;

    this.target = null;
  }
}
