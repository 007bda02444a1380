/*
 * Binds the FindProductFragment layout by finding six views under the source view and storing them
 * in the fragment's fields. It also gives the flSort container a debounced click listener that
 * calls btnClickSort. unbind reverses this once by nulling the fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.go2.amm.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;
import com.go2.amm.ui.widgets.app.TabView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FindProductFragment_ViewBinding implements Unbinder {
  private FindProductFragment target;

  /**
   * Kept only so unbind can clear the listener set on flSort.
   */
  private View view7f090134;

  /**
   * Every id must be present under source with the expected type, or the lookup throws; call on
   * the UI thread.
   */
  @UiThread
  public FindProductFragment_ViewBinding(final FindProductFragment target, View source) {
    this.target = target;

    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabView.class);
    target.tabRecycler2 = Utils.findRequiredViewAsType(source, R.id.tabRecycler2, "field 'tabRecycler2'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.flSort, "method 'btnClickSort'");
    view7f090134 = view;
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
    // Clearing this.target first marks the binding as spent before any field is touched.
    FindProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
    target.line_view = null;
    target.mRecyclerView = null;
    target.tabLayout = null;
    target.tabRecycler2 = null;
    target.mRefreshLayout = null;

    // Removes the listener, which holds the fragment, before dropping the reference to the view.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
