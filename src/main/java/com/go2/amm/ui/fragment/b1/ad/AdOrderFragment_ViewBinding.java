// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.ad;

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
 * Gives AdOrderFragment its refresh layout, list and price text, and routes taps on tvOrderedAd
 * and tvOrderExplain to its onClick. unbind clears all of these.
 */
public class AdOrderFragment_ViewBinding implements Unbinder {
  private AdOrderFragment target;

  /**
   * The tvOrderedAd view. It has no field on the fragment, so it is held here for unbind.
   */
  private View view2131231156;

  /**
   * The tvOrderExplain view, held here for the same reason.
   */
  private View view2131231155;

  /**
   * Requires all five ids under source with the expected classes. Otherwise it throws
   * IllegalStateException, whose message quotes the field or method text given.
   */
  @UiThread
  public AdOrderFragment_ViewBinding(final AdOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Both click targets share target.onClick, so the fragment must check the id of the view it is
    // handed. Debouncing discards a second tap made before the listener has re-enabled itself.
    view = Utils.findRequiredView(source, R.id.tvOrderedAd, "method 'onClick'");
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderExplain, "method 'onClick'");
    view2131231155 = view;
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
    AdOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of clearing again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvPrice = null;

    // Detaching each listener drops the captured fragment reference that the view held.
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
