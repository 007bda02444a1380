// Generated code from Butter Knife. Do not modify!
package com.go2.amm.mvp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills BindOldAccountActivity's account and password fields and routes taps on tvLogin to
 * btnLogin. unbind undoes both, and a second unbind throws.
 */
public class BindOldAccountActivity_ViewBinding implements Unbinder {
  private BindOldAccountActivity target;

  /**
   * The tapped view is kept so unbind can detach its listener.
   */
  private View view2131230938;

  @UiThread
  public BindOldAccountActivity_ViewBinding(BindOldAccountActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindOldAccountActivity_ViewBinding(final BindOldAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // EditText.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'btnLogin'");
    view2131230938 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled.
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
    BindOldAccountActivity target = this.target;
    // A second unbind fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_pwd = null;

    // The listener is removed so the view no longer holds the activity.
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
