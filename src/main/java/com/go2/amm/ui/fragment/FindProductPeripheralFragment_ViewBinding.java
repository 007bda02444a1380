/*
 * Connects FindProductPeripheralFragment to its layout: the constructor fills eight view fields
 * from the source view and makes tvSort itself the click target for btnClickSort. One lookup
 * serves both the tvSort field and the click handler, so the same view is stored in the field and
 * in view7f090134. unbind clears the fields and detaches the listener, and it can run only once.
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

import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FindProductPeripheralFragment_ViewBinding implements Unbinder {
  private FindProductPeripheralFragment target;

  /**
   * Same view as target.tvSort; kept here so unbind can still reach it after that field is nulled.
   */
  private View view7f090134;

  @UiThread
  public FindProductPeripheralFragment_ViewBinding(final FindProductPeripheralFragment target,
      View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // A single lookup whose description names both the field and the method, so a missing tvSort
    // reports both uses.
    View view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'btnClickSort'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
    view7f090134 = view;
    // Debounced, so repeated taps before it re-enables itself reach btnClickSort only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickSort(p0);
      }
    });
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.tabRecycler2 = Utils.findRequiredViewAsType(source, R.id.tabRecycler2, "field 'tabRecycler2'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindProductPeripheralFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.mToolbar = null;
    target.tvSort = null;
    target.line_view = null;
    target.mRecyclerView = null;
    target.mCommonTabLayout = null;
    target.tabRecycler2 = null;
    target.mRefreshLayout = null;

    // Uses the saved reference because target.tvSort was already set to null above.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
