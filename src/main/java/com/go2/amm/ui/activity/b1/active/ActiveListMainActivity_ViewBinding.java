// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b1.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts ActiveListMainActivity's tab strip and pager into its fields. There are no click handlers.
 */
public class ActiveListMainActivity_ViewBinding implements Unbinder {
  private ActiveListMainActivity target;

  @UiThread
  public ActiveListMainActivity_ViewBinding(ActiveListMainActivity target) {
    // Looks up the views in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveListMainActivity_ViewBinding(ActiveListMainActivity target, View source) {
    this.target = target;

    // Both lookups are required and type-checked. A missing or wrong view throws
    // IllegalStateException naming the field.
    target.slidTabLayout = Utils.findRequiredViewAsType(source, R.id.slidTabLayout, "field 'slidTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveListMainActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views.
    target.slidTabLayout = null;
    target.mViewPager = null;
  }
}
