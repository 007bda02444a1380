/*
 * Binds the fields MerchantRankingActivity declares to the views in its layout and routes tvExpand
 * clicks to its onClick, then clears all of these in unbind. Construction fills each target field
 * by id and throws if a required view is missing or has the wrong type. unbind may run only once
 * per binding.
 */
package com.go2.amm.ui.activity.b1.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MerchantRankingActivity_ViewBinding implements Unbinder {
  private MerchantRankingActivity target;

  private View view2131297233;

  @UiThread
  public MerchantRankingActivity_ViewBinding(MerchantRankingActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantRankingActivity_ViewBinding(final MerchantRankingActivity target, View source) {
    this.target = target;

    View view;
    target.flLevel = Utils.findRequiredViewAsType(source, R.id.flLevel, "field 'flLevel'", LevelFlowLayout.class);
    target.rl_header = Utils.findRequiredView(source, R.id.rl_header, "field 'rl_header'");
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExpand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    // tvExpand is kept here so unbind can detach its click listener later.
    view2131297233 = view;
    // DebouncingOnClickListener coalesces rapid repeat clicks, so a quick double tap toggles the
    // details only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetailRecycler = Utils.findRequiredViewAsType(source, R.id.mDetailRecycler, "field 'mDetailRecycler'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantRankingActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLevel = null;
    target.rl_header = null;
    target.tvScore = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvExpand = null;
    target.mDetailRecycler = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
