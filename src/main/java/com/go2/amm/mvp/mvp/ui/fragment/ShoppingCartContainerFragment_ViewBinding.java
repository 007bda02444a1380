// Generated code from Butter Knife. Do not modify!
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the cart container's toolbar, tab strip, pager, bottom bar and two action texts, and
 * routes taps on select-all and create-order to the fragment. Both tapped views are kept here so
 * that unbind() can take their listeners off as well as clear the fragment's fields.
 */
public class ShoppingCartContainerFragment_ViewBinding implements Unbinder {
  private ShoppingCartContainerFragment target;

  /**
   * The select-all view, held only so unbind() can clear its click listener.
   */
  private View view2131231164;

  /**
   * The create-order view, held for the same reason.
   */
  private View view2131231165;

  @UiThread
  public ShoppingCartContainerFragment_ViewBinding(final ShoppingCartContainerFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'btnSelectAll'");
    // One lookup serves both the field and the listener; castView fails if the view is not a
    // TextView.
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    view2131231164 = view;
    // The listener is debounced, so a quick double tap on select-all runs btnSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateOrder, "field 'tvCreateOrder' and method 'btnCreateOrder'");
    target.tvCreateOrder = Utils.castView(view, R.id.tvCreateOrder, "field 'tvCreateOrder'", TextView.class);
    view2131231165 = view;
    // The same debouncing guards btnCreateOrder, so a quick double tap does not call it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateOrder();
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this id works.
    target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartContainerFragment target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSlidingTabLayout = null;
    target.viewPager = null;
    target.tvSelectAll = null;
    target.tvCreateOrder = null;
    target.rl_bottom = null;

    // The listeners come off before these references are dropped, so neither view can call
    // btnSelectAll or btnCreateOrder afterwards.
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
  }
}
