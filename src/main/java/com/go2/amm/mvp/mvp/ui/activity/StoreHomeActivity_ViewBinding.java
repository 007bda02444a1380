/*
 * Binds StoreHomeActivity's layout views to its fields, routes six clickable views to its click
 * handlers, and undoes all of it in unbind. Lookups use the required-view helpers, which throw if
 * an id is missing from the layout or the view has the wrong type, so the layout ids and the field
 * types must stay in step. The click views are kept in fields only so unbind can remove their
 * listeners. unbind clears the target first and throws if it is called twice.
 */
package com.go2.amm.mvp.mvp.ui.activity;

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
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is caught.
   */
  private StoreHomeActivity target;

  private View ivMoreView;

  private View llFollowView;

  private View ivBackView;

  private View tvStoreNewsView;

  private View tvStoreIntroduceView;

  private View flCallView;

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header_layout = Utils.findRequiredView(source, R.id.header_layout, "field 'header_layout'");
    // iv_more is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'btnClickMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap doesn't run btnClickMore
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickMore();
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvFollowMerchant = Utils.findRequiredViewAsType(source, R.id.tvFollowMerchant, "field 'tvFollowMerchant'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    target.flLevel = Utils.findRequiredViewAsType(source, R.id.flLevel, "field 'flLevel'", LevelFlowLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    // ll_follow has no field; only its handler is bound, and the tapped view is passed on to it.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'btnFollowSupplier'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFollowSupplier(p0);
      }
    });
    // Only the click is bound for the back view; btnBack then closes the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'btnBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreNews, "method 'btnStoreNews'");
    tvStoreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStoreNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreIntroduce, "method 'btnStoreIntroduce'");
    tvStoreIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStoreIntroduce();
      }
    });
    // Binds the call area to btnCall, which picks a number from the supplier's contact phones.
    view = Utils.findRequiredView(source, R.id.fl_call, "method 'btnCall'");
    flCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeActivity target = this.target;
    // A second unbind fails here instead of working on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.tvTitle = null;
    target.header_layout = null;
    target.iv_more = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvFansNum = null;
    target.tvFollowMerchant = null;
    target.ivFollow = null;
    target.flLevel = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bottom = null;

    // Removes each listener, since every one holds the activity through target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStoreNewsView.setOnClickListener(null);
    tvStoreNewsView = null;
    tvStoreIntroduceView.setOnClickListener(null);
    tvStoreIntroduceView = null;
    flCallView.setOnClickListener(null);
    flCallView = null;
  }
}
