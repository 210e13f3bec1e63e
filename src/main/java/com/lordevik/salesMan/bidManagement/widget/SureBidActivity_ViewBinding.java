/*
 * Binds SureBidActivity's confirm screen: a client RecyclerView, the sure button, text views for
 * contract number, lender, money, edit and trustee name, and the trustee RelativeLayout. unbind
 * nulls all eight fields and then target, so each instance may unbind only once.
 */
package com.lordevik.salesMan.bidManagement.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.topca.lordevik.R;

public class SureBidActivity_ViewBinding<T extends SureBidActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SureBidActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.client_rv = Utils.findRequiredViewAsType(source, R.id.client_rv, "field 'client_rv'", RecyclerView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
    // Several fields add a _txt or _rl suffix that the ids lack; for example,
    // car_loan_contract_number is read into car_loan_contract_number_txt. Renaming an id in the
    // layout means changing the matching line here.
    target.car_loan_contract_number_txt = Utils.findRequiredViewAsType(source, R.id.car_loan_contract_number, "field 'car_loan_contract_number_txt'", TextView.class);
    target.lender_name_txt = Utils.findRequiredViewAsType(source, R.id.lender_name, "field 'lender_name_txt'", TextView.class);
    target.contract_money_txt = Utils.findRequiredViewAsType(source, R.id.contract_money, "field 'contract_money_txt'", TextView.class);
    target.edit_txt = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit_txt'", TextView.class);
    target.trustee_name = Utils.findRequiredViewAsType(source, R.id.trustee_name, "field 'trustee_name'", TextView.class);
    // The id trustee names the RelativeLayout, while trustee_name is a separate TextView; both
    // must be present.
    target.trustee_rl = Utils.findRequiredViewAsType(source, R.id.trustee, "field 'trustee_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.client_rv = null;
    target.sure = null;
    target.car_loan_contract_number_txt = null;
    target.lender_name_txt = null;
    target.contract_money_txt = null;
    target.edit_txt = null;
    target.trustee_name = null;
    target.trustee_rl = null;

    this.target = null;
  }
}
