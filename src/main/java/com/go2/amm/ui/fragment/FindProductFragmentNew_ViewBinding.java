/*
 * Wires the views of a FindProductFragmentNew layout into the fragment's fields and sends clicks
 * on the flSort container to its btnClickSort handler. The constructor looks up each required view
 * under the given source view and casts it to the field's type. Any missing or mistyped view makes
 * it throw. unbind later nulls the same fields and detaches the click listener, and it may be
 * called only once per binding.
 */
package com.go2.amm.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;
import com.go2.amm.ui.widgets.app.TabView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FindProductFragmentNew_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private FindProductFragmentNew target;

  /**
   * Holds the flSort view so unbind can remove the click listener it received here.
   */
  private View view7f090134;

  /**
   * Must run on the UI thread with a source view whose hierarchy holds every listed id. Each
   * quoted text names the field or method in the error thrown when a lookup fails.
   */
  @UiThread
  public FindProductFragmentNew_ViewBinding(final FindProductFragmentNew target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabView.class);
    target.tabRecycler2 = Utils.findRequiredViewAsType(source, R.id.tabRecycler2, "field 'tabRecycler2'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.flSort, "method 'btnClickSort'");
    view7f090134 = view;
    // The debouncing listener drops repeated clicks that come before it re-enables itself, so a
    // quick double tap on flSort calls btnClickSort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickSort(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields can still be nulled
    // here while a repeated call finds null and throws.
    FindProductFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.mToolbar = null;
    target.tvSort = null;
    target.line_view = null;
    target.mRecyclerView = null;
    target.tabLayout = null;
    target.tabRecycler2 = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops it from keeping the fragment, which it captures, reachable
    // through the view.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
