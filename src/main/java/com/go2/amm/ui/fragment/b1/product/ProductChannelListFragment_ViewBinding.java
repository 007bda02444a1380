// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds mRecyclerView and sends clicks on tvConfirm and tvReset to the fragment's single onClick,
 * which receives the clicked View and must tell the two apart itself.
 */
public class ProductChannelListFragment_ViewBinding implements Unbinder {
  private ProductChannelListFragment target;

  /**
   * Holds the tvConfirm view only so unbind can remove its listener; view2131231109 does the same
   * for tvReset, and neither view is stored on the fragment.
   */
  private View view2131230909;

  private View view2131231109;

  @UiThread
  public ProductChannelListFragment_ViewBinding(final ProductChannelListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view2131230909 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread's next message, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
    view2131231109 = view;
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
    ProductChannelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Each anonymous listener captures target, so detaching it before dropping the reference keeps
    // the views from holding the fragment.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
  }
}
