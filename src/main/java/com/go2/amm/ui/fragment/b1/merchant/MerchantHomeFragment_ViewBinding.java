// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.merchant;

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
 * Binds the list, refresh layout and tvNoData, and forwards clicks on tvStoreNews,
 * tvStoreIntroduce and fl_call to one onClick.
 */
public class MerchantHomeFragment_ViewBinding implements Unbinder {
  private MerchantHomeFragment target;

  /**
   * The tvStoreNews view, held only for unbind.
   */
  private View view2131231079;

  /**
   * The tvStoreIntroduce view, held only for unbind.
   */
  private View view2131231080;

  /**
   * The fl_call view, held only for unbind.
   */
  private View view2131230977;

  /**
   * Lookups run top to bottom. The first missing or wrongly typed view throws
   * IllegalStateException, and the fields assigned before it stay set on target.
   */
  @UiThread
  public MerchantHomeFragment_ViewBinding(final MerchantHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // tvNoData must be a TextView under source.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // All three click targets share target.onClick, so the fragment must separate them by the
    // clicked view's id. Debouncing drops a tap that comes before the listener re-enables itself.
    view = Utils.findRequiredView(source, R.id.tvStoreNews, "method 'onClick'");
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreIntroduce, "method 'onClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_call, "method 'onClick'");
    view2131230977 = view;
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
    MerchantHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvNoData = null;

    // Each listener is cleared so that no view keeps the captured fragment reachable.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
  }
}
