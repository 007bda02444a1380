/*
 * Binds ProductSourceFragment's three view fields and two click handlers to a given root view, and
 * unbind clears them again. Looking up a view that is absent from the layout throws at once, and
 * unbind throws if it is called a second time.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class ProductSourceFragment_ViewBinding implements Unbinder {
  private ProductSourceFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are set to null.
   */
  private View tvTitleView;

  private View flSearchView;

  @UiThread
  public ProductSourceFragment_ViewBinding(final ProductSourceFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'btnClickTitle'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a double
    // tap calls btnClickTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickTitle();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.flSearch, "method 'btnClickSearch'");
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSourceFragment target = this.target;
    // Setting target to null first marks the binding as cleared, so a second unbind fails here
    // instead of dereferencing the views set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mDrawerLayout = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
