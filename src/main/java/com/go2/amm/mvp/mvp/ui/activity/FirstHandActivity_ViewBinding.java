// Generated code from Butter Knife. Do not modify!
package com.go2.amm.mvp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills FirstHandActivity's title TextView and DrawerLayout fields from its view tree and clears
 * them in unbind. It installs no listeners.
 */
public class FirstHandActivity_ViewBinding implements Unbinder {
  private FirstHandActivity target;

  @UiThread
  public FirstHandActivity_ViewBinding(FirstHandActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstHandActivity_ViewBinding(FirstHandActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstHandActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.mDrawerLayout = null;
  }
}
