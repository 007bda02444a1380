/*
 * Binds the nav ViewHolder's tvNewCount field to R.id.tvNewCount in the inflated row and clears it
 * again on unbind. Construction throws if that view is missing or is not a TextView.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class HomeNavAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNavAdapter.ViewHolder target;

  @UiThread
  public HomeNavAdapter$ViewHolder_ViewBinding(HomeNavAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNewCount = Utils.findRequiredViewAsType(source, R.id.tvNewCount, "field 'tvNewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewCount = null;
  }
}
