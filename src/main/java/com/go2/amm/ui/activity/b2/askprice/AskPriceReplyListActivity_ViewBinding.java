/*
 * Binds AskPriceReplyListActivity to its layout by filling mRefreshLayout, mRecyclerView, tvNumber
 * and tvDeal from the given root and routing debounced clicks on tvDeal to dealEnquiry. tvDeal is
 * looked up once and serves as both the field and the click source. That view is kept here so
 * unbind can detach its listener.
 */
package com.go2.amm.ui.activity.b2.askprice;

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

public class AskPriceReplyListActivity_ViewBinding implements Unbinder {
  private AskPriceReplyListActivity target;

  /**
   * Needed by unbind to remove tvDeal's click listener after the activity's field has been
   * cleared.
   */
  private View view2131297217;

  @UiThread
  public AskPriceReplyListActivity_ViewBinding(AskPriceReplyListActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskPriceReplyListActivity_ViewBinding(final AskPriceReplyListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDeal, "field 'tvDeal' and method 'dealEnquiry'");
    // castView checks the view already found against TextView instead of searching for the id a
    // second time.
    target.tvDeal = Utils.castView(view, R.id.tvDeal, "field 'tvDeal'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealEnquiry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskPriceReplyListActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvNumber = null;
    target.tvDeal = null;

    view2131297217.setOnClickListener(null);
    view2131297217 = null;
  }
}
