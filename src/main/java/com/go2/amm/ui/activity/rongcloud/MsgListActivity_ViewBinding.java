// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up MsgListActivity's tab layout, title and view pager and hooks the back button to
 * btnBack; unbind reverses both. The back button view is kept in a field only so unbind can remove
 * its listener.
 */
public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  /**
   * Back button found in the constructor; null once unbind has run.
   */
  private View view2131230902;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.commonTab, "field 'commonTab'", CommonTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Only a click is bound here, not a field, so the untyped lookup suffices; the description
    // names the method so a missing view reports which handler needed it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    view2131230902 = view;
    // The debouncing listener ignores a repeat click while an earlier one is still being handled,
    // guarding btnBack against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTab = null;
    target.tvTitle = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
