// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b2.askprice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AskPriceListActivity's recycler view and refresh layout from its layout into the
 * activity's fields, and clears them again in unbind. The one-argument constructor searches the
 * whole window, the two-argument one searches a given root view, and unbind may run only once per
 * binding.
 */
public class AskPriceListActivity_ViewBinding implements Unbinder {
  private AskPriceListActivity target;

  @UiThread
  public AskPriceListActivity_ViewBinding(AskPriceListActivity target) {
    // The decor view is the root of the window, so views anywhere in the activity's content layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskPriceListActivity_ViewBinding(AskPriceListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is absent or the view has another
    // type, so a layout change shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskPriceListActivity target = this.target;
    // A second unbind fails loudly here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
