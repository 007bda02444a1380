// Generated code from Butter Knife. Do not modify!
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fragment's toolbar, tab strip and pager fields from the view it is given; unbind()
 * sets all three to null and may run only once.
 */
public class BusinessCircleFragment_ViewBinding implements Unbinder {
  private BusinessCircleFragment target;

  @UiThread
  public BusinessCircleFragment_ViewBinding(BusinessCircleFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // and the fields must stay in step.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCircleFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
