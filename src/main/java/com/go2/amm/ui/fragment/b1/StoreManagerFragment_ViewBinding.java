// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects StoreManagerFragment's view fields to views found under source and sends clicks on
 * three views to the fragment's onClick. unbind reverses both steps.
 */
public class StoreManagerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private StoreManagerFragment target;

  /**
   * Holds the iv_close view so that unbind can detach its listener, because the fragment keeps no
   * field for that view.
   */
  private View view2131231097;

  private View view2131231145;

  private View view2131231144;

  /**
   * Must run on the UI thread after the fragment's layout exists under source. If a required id is
   * absent, or its view is of the wrong class, the Utils lookup throws IllegalStateException with
   * the quoted field or method text. Lookups run in the order written, so fields assigned before
   * the failure stay set on target.
   */
  @UiThread
  public StoreManagerFragment_ViewBinding(final StoreManagerFragment target, View source) {
    this.target = target;

    View view;
    target.fl_tip = Utils.findRequiredView(source, R.id.fl_tip, "field 'fl_tip'");
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.store_score = Utils.findRequiredViewAsType(source, R.id.store_score, "field 'store_score'", TextView.class);
    target.tvStoreLevel = Utils.findRequiredViewAsType(source, R.id.tvStoreLevel, "field 'tvStoreLevel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // iv_close, tvSetting and ivChat all call the same target.onClick, so the fragment must tell
    // them apart by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231097 = view;
    // The anonymous listener captures the final target, so the clicked view keeps the fragment
    // reachable until unbind removes the listener. DebouncingOnClickListener ignores a click that
    // arrives before it has re-enabled itself after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "method 'onClick'");
    view2131231144 = view;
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
    StoreManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the clearing steps marks the binding as spent, even if a later step
    // fails.
    this.target = null;

    // Dropping these references stops the fragment from holding views after its view hierarchy is
    // discarded. Any later access to these fields sees null.
    target.fl_tip = null;
    target.tvStoreName = null;
    target.store_score = null;
    target.tvStoreLevel = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners breaks the link from each view back to the fragment that the captured
    // target created. These saved view fields are the only route this class has to those views.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
  }
}
