/*
 * Connects the two option rows of BindAccountActivity's layout to its click handlers and removes
 * those links on unbind. The constructor looks up each view, keeps it in a field and sets a
 * debouncing listener on it. Unbind clears the target first, so a second call throws.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View view2131296517;

  private View view2131296520;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.fl_have_account, "method 'btnBindAccount'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBindAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_not_have_account, "method 'btnRegisterAndBind'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegisterAndBind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means the views no longer reach the activity after unbinding.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
