/*
 * Fills MySupplierActivity's tab strip and pager fields from views found by id, and clears them
 * again on unbind. The one-argument constructor looks the views up in the window's decor view.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.ui.widgets.BanSlideViewPager;

public class MySupplierActivity_ViewBinding implements Unbinder {
  private MySupplierActivity target;

  @UiThread
  public MySupplierActivity_ViewBinding(MySupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySupplierActivity_ViewBinding(MySupplierActivity target, View source) {
    this.target = target;

    // Both views are required; ButterKnife fails the lookup when an id is missing from the layout
    // or the view has another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", BanSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySupplierActivity target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
