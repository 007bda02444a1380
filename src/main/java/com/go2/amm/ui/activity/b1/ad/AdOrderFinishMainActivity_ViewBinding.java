/*
 * Connects AdOrderFinishMainActivity to its layout. The constructor looks up the tab layout and
 * pager by id and stores them in the activity's fields. It also wires the order-list text to the
 * activity's onClick through a debouncing listener. unbind undoes this and may be called only
 * once.
 */
package com.go2.amm.ui.activity.b1.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;

public class AdOrderFinishMainActivity_ViewBinding implements Unbinder {
  private AdOrderFinishMainActivity target;

  private View view2131297276;

  @UiThread
  public AdOrderFinishMainActivity_ViewBinding(AdOrderFinishMainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdOrderFinishMainActivity_ViewBinding(AdOrderFinishMainActivity target, View source) {
    this.target = target;

    View view;
    target.slidTabLayout = Utils.findRequiredViewAsType(source, R.id.slidTabLayout, "field 'slidTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvOrderList, "method 'onClick'");
    view2131297276 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so the list
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdOrderFinishMainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidTabLayout = null;
    target.mViewPager = null;

    // Removing the listener stops the view from holding on to the activity.
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
  }
}
