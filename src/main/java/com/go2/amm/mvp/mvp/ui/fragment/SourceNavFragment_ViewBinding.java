/*
 * Binds SourceNavFragment's indicator, tab layout and switch icon by id, and wires clicks on
 * iv_switch and flFilter to btnSwitchLayout and btnFilter. unbind reverses each binding and may
 * run only once.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class SourceNavFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and null marks that the bindings have been cleared.
   */
  private SourceNavFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View ivSwitchView;
  private View flFilterView;

  @UiThread
  public SourceNavFragment_ViewBinding(final SourceNavFragment target, View source) {
    this.target = target;

    target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.mScrollIndicatorView, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    View view;
    // iv_switch needs both a field and a click handler, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'btnSwitchLayout'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not flip the layout
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwitchLayout();
      }
    });
    // flFilter has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.flFilter, "method 'btnFilter'");
    flFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceNavFragment target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollIndicatorView = null;
    target.mCommonTabLayout = null;
    target.iv_switch = null;

    // Removing the listeners drops their references to the fragment.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    flFilterView.setOnClickListener(null);
    flFilterView = null;
  }
}
