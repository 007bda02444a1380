// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views onto the fragment (tab layout, refresh layout, list and drawer) and sends
 * clicks on tvFilter to the fragment's onClick; unbind reverses all of it.
 */
public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  private View view2131230943;

  /**
   * Lookups run in order, and the first that fails throws IllegalStateException, leaving the
   * fields before it set and those after it unset.
   */
  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;

    View view;
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.commonTab, "field 'commonTab'", CommonTabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // tvFilter has no fragment field, so view2131230943 is the only reference unbind has for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.tvFilter, "method 'onClick'");
    view2131230943 = view;
    // Clicks are debounced: after one click, further clicks are ignored until the listener
    // re-enables itself on the main thread's next message.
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
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTab = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.drawerLayout = null;

    // The listener captures target, so removing it keeps the view from holding the fragment
    // reachable.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
