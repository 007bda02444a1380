/*
 * Connects CategoryListActivity's layout views to its fields and routes taps on tvFilter to
 * btnFilter. The constructor looks up each required view under the given root, the decor view by
 * default, and ButterKnife throws if an id is missing or has the wrong type. unbind clears those
 * fields, detaches the listener and may run only once.
 */
package com.go2.amm.ui.activity.b1.category;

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

public class CategoryListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws.
   */
  private CategoryListActivity target;

  /**
   * Holds the tvFilter view only so that unbind can remove its click listener.
   */
  private View view2131297238;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // The layout must already be set on the window, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
    this.target = target;

    // line2 is looked up as a plain View, so its layout type does not matter.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.subRecycleView = Utils.findRequiredViewAsType(source, R.id.subRecycleView, "field 'subRecycleView'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    View view = Utils.findRequiredView(source, R.id.tvFilter, "method 'btnFilter'");
    view2131297238 = view;
    // Repeated quick taps are dropped before reaching btnFilter.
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
    CategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line2 = null;
    target.mCommonTabLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.subRecycleView = null;
    target.mDrawerLayout = null;

    // Detaching the listener releases the anonymous listener, which holds the activity.
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
  }
}
