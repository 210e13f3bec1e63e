/*
 * Binds the six views of CarLoanApplyActivity's layout into its fields and clears them again on
 * unbind. The constructor needs a source view whose hierarchy already holds every id below, and
 * each binding can be unbound only once.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class CarLoanApplyActivity_ViewBinding<T extends CarLoanApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarLoanApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs a view under that id with the given type. A missing or mismatched view
    // makes ButterKnife throw an exception that quotes the field description, so the layout and
    // these ids must change together. lender_name is bound as an ImageView, while lender_name_txt
    // is the TextView.
    target.car_loan_NO_et = Utils.findRequiredViewAsType(source, R.id.car_loan_NO, "field 'car_loan_NO_et'", EditText.class);
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money, "field 'money_et'", EditText.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.lender_name_img = Utils.findRequiredViewAsType(source, R.id.lender_name, "field 'lender_name_img'", ImageView.class);
    target.trustee_name_sp = Utils.findRequiredViewAsType(source, R.id.trustee_name, "field 'trustee_name_sp'", Spinner.class);
    target.lender_name_txt = Utils.findRequiredViewAsType(source, R.id.lender_name_txt, "field 'lender_name_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.car_loan_NO_et = null;
    target.money_et = null;
    target.next_btn = null;
    target.lender_name_img = null;
    target.trustee_name_sp = null;
    target.lender_name_txt = null;

    this.target = null;
  }
}
