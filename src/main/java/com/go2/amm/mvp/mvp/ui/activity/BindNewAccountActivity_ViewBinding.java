/*
 * Binds BindNewAccountActivity's fields and click handlers to views in its layout and clears them
 * on unbind. Fields are assigned directly on the target, so they cannot be private. The SMS code
 * text view is both a field and a click source, and it is looked up once for both. After unbind
 * the activity's view fields are null, which is why its countdown callbacks check tvSmsCode for
 * null.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class BindNewAccountActivity_ViewBinding implements Unbinder {
  private BindNewAccountActivity target;

  private View view2131297329;

  private View view2131297253;

  @UiThread
  public BindNewAccountActivity_ViewBinding(BindNewAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewAccountActivity_ViewBinding(final BindNewAccountActivity target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    // A single lookup serves both roles; castView then checks that the view is a TextView and
    // fails if it is not.
    view = Utils.findRequiredView(source, R.id.tvSmsCode, "field 'tvSmsCode' and method 'btnGetSmsCode'");
    target.tvSmsCode = Utils.castView(view, R.id.tvSmsCode, "field 'tvSmsCode'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetSmsCode();
      }
    });
    target.tvRegisterTip = Utils.findRequiredViewAsType(source, R.id.tvRegisterTip, "field 'tvRegisterTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'btnLogin'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the views are cleared; a
    // second unbind throws.
    BindNewAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_pwd = null;
    target.et_sms_code = null;
    target.tvSmsCode = null;
    target.tvRegisterTip = null;

    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
