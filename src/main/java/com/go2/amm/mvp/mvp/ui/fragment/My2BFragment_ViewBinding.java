/*
 * Connects My2BFragment's @BindView fields and @OnClick methods to the views under a layout root,
 * and undoes this in unbind. The constructor looks up each required view by id and checks its
 * type. It attaches a DebouncingOnClickListener to ivHead and tvName (both call btnClickHead), to
 * tvSetting and to ivChat. Those four views are kept in fields so unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;
import com.go2.amm.ui.widgets.RxRunTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class My2BFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private My2BFragment target;

  /**
   * view2131296590, view2131297262, view2131297324 and view2131296583 hold the clickable views, so
   * unbind can remove their listeners.
   */
  private View view2131296590;

  private View view2131297262;

  private View view2131297324;

  private View view2131296583;

  @UiThread
  public My2BFragment_ViewBinding(final My2BFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is of another
    // type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.header_layout = Utils.findRequiredView(source, R.id.header_layout, "field 'header_layout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'btnClickHead'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    view2131296590 = view;
    // The debouncing listener filters out rapid repeat clicks before calling btnClickHead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'btnClickHead'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickHead();
      }
    });
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tvMarquee, "field 'tvMarquee'", RxRunTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // tvSetting and ivChat have no fields on the fragment; they are looked up only to attach their
    // clicks.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'btnClickSetting'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "method 'btnClickChat'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    My2BFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why endRefresh and endLoadMore
    // check mRefreshLayout.
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.header_layout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMarquee = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Detaches each listener so the views no longer call back into the fragment, then drops the
    // reference.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
