/*
 * Binds the sticky nav ViewHolder's mCommonTabLayout field to R.id.mCommonTabLayout in the
 * inflated row and nulls it on unbind. Construction throws if the view is missing or is of another
 * type.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.R;

public class HomeScrollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeScrollAdapter.ViewHolder target;

  @UiThread
  public HomeScrollAdapter$ViewHolder_ViewBinding(HomeScrollAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScrollAdapter.ViewHolder target = this.target;
    // Guards against a double unbind, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
  }
}
