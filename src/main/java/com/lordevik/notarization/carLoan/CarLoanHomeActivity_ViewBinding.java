/*
 * Assigns the four clickable layouts of CarLoanHomeActivity from a source view by id, checking
 * each against its expected layout class, and sets them to null on unbind. The activity sets click
 * listeners on these fields right after binding, so they must be assigned here first.
 */
package com.lordevik.notarization.carLoan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.topca.lordevik.R;

public class CarLoanHomeActivity_ViewBinding<T extends CarLoanHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarLoanHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Two fields are LinearLayout and two are RelativeLayout; if a view's type in the layout
    // changes, the class here and the field in the activity must change with it, or the type check
    // throws.
    target.arrow_right_business = Utils.findRequiredViewAsType(source, R.id.arrow_right_business, "field 'arrow_right_business'", LinearLayout.class);
    target.arrow_right_loan_person = Utils.findRequiredViewAsType(source, R.id.arrow_right_loan_person, "field 'arrow_right_loan_person'", LinearLayout.class);
    target.business_management_ly = Utils.findRequiredViewAsType(source, R.id.business_management_ly, "field 'business_management_ly'", RelativeLayout.class);
    target.loan_person_management_ly = Utils.findRequiredViewAsType(source, R.id.loan_person_management_ly, "field 'loan_person_management_ly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arrow_right_business = null;
    target.arrow_right_loan_person = null;
    target.business_management_ly = null;
    target.loan_person_management_ly = null;

    this.target = null;
  }
}
