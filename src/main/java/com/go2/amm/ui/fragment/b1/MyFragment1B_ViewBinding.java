// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SegmentTabLayout;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyFragment1B's segment tab and view pager and sends clicks on three views, flChat,
 * tvSetting and ivPhoto, to the fragment's onClick. Each clickable view is kept in its own field
 * so unbind can remove every listener. unbind nulls the two fields and listeners and may run only
 * once.
 */
public class MyFragment1B_ViewBinding implements Unbinder {
  private MyFragment1B target;

  /**
   * Chat view, kept for listener removal.
   */
  private View view2131231126;

  /**
   * Settings view, kept for listener removal.
   */
  private View view2131231145;

  /**
   * Photo view, kept for listener removal.
   */
  private View view2131231147;

  @UiThread
  public MyFragment1B_ViewBinding(final MyFragment1B target, View source) {
    this.target = target;

    View view;
    target.mSegmentTab = Utils.findRequiredViewAsType(source, R.id.mSegmentTab, "field 'mSegmentTab'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // All three click views call the same onClick with the clicked view, so the fragment tells
    // them apart by that argument.
    view = Utils.findRequiredView(source, R.id.flChat, "method 'onClick'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If this view is missing, the chat view above is already wired when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "method 'onClick'");
    view2131231147 = view;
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
    MyFragment1B target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws at the check above.
    this.target = null;

    target.mSegmentTab = null;
    target.mViewPager = null;

    // Each listener holds the fragment; removing all three lets the views drop it.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}
