/*
 * Butter Knife view binding for AddIdentityInfoActivity: it copies twelve views from an inflated
 * layout into the activity's package-visible fields and later clears them again. The constructor
 * must run once, on the UI thread, after the activity's content view exists, because every lookup
 * is a required one. unbind is the only way to release the references, and the target field
 * doubles as the marker that the binding is still live.
 */
package com.lordevik.ui.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

public class AddIdentityInfoActivity_ViewBinding<T extends AddIdentityInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddIdentityInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ly_name = Utils.findRequiredViewAsType(source, R.id.ly_name, "field 'ly_name'", LinearLayoutCompat.class);
    target.ly_Id_no = Utils.findRequiredViewAsType(source, R.id.ly_Id_no, "field 'ly_Id_no'", LinearLayoutCompat.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_Id_no = Utils.findRequiredViewAsType(source, R.id.ed_Id_no, "field 'ed_Id_no'", EditText.class);
    target.im_1 = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'im_1'", ImageView.class);
    target.im_2 = Utils.findRequiredViewAsType(source, R.id.im_2, "field 'im_2'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rl_identity_card_front = Utils.findRequiredViewAsType(source, R.id.rl_identity_card_front, "field 'rl_identity_card_front'", RelativeLayout.class);
    target.rl_identity_card_back = Utils.findRequiredViewAsType(source, R.id.rl_identity_card_back, "field 'rl_identity_card_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ly_name = null;
    target.ly_Id_no = null;
    target.ed_name = null;
    target.ed_Id_no = null;
    target.im_1 = null;
    target.im_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.save = null;
    target.tb_title = null;
    target.rl_identity_card_front = null;
    target.rl_identity_card_back = null;

    this.target = null;
  }
}
