/*
 * Attaches the fragment's sliding tab strip and view pager to its fields by looking each one up by
 * id in the given root view, and clears both fields again on unbind. The constructor must run
 * first, and unbind may run only once.
 */
package com.go2.amm.ui.fragment.b1.goodproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;

public class GoodProductFragment_ViewBinding implements Unbinder {
  private GoodProductFragment target;

  @UiThread
  public GoodProductFragment_ViewBinding(GoodProductFragment target, View source) {
    this.target = target;

    target.slidTabLayout = Utils.findRequiredViewAsType(source, R.id.slidTabLayout, "field 'slidTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodProductFragment target = this.target;
    // A second unbind finds the target already nulled and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidTabLayout = null;
    target.mViewPager = null;
  }
}
