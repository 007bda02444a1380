// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.active;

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

public class ActiveProductListFragment_ViewBinding implements Unbinder {
  private ActiveProductListFragment target;

  /**
   * Keeps the tvClose view so that unbind can remove its listener, because the fragment has no
   * field for it.
   */
  private View view2131231101;

  /**
   * Finds mRecyclerView and tvClose under source. If either is missing, it throws
   * IllegalStateException. target is final because the click listener below captures it.
   */
  @UiThread
  public ActiveProductListFragment_ViewBinding(final ActiveProductListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    view2131231101 = view;
    // Clicks on tvClose reach target.onClick through debouncing, which drops a repeat tap that
    // arrives before the listener re-enables itself.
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
    ActiveProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call throws.
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener stops tvClose from keeping the fragment alive through the captured
    // target.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
  }
}
