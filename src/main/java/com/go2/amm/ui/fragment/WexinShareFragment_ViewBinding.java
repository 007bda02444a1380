// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment;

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
 * Binds WexinShareFragment's recycler view and wires two buttons: tvAction runs saveImage and
 * tvShareSns runs shareSns. Only the two-argument constructor exists, so the fragment supplies its
 * own view as the search root. unbind nulls the field and removes both listeners.
 */
public class WexinShareFragment_ViewBinding implements Unbinder {
  private WexinShareFragment target;

  /**
   * Save button, kept for listener removal in unbind.
   */
  private View view2131231173;

  /**
   * Share button, kept for listener removal in unbind.
   */
  private View view2131231174;

  @UiThread
  public WexinShareFragment_ViewBinding(final WexinShareFragment target, View source) {
    this.target = target;

    // Reused for both lookups; each view is copied to its own field before reassignment, since
    // unbind needs both.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAction, "method 'saveImage'");
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage();
      }
    });
    // A missing share button throws here, after the save button is already wired.
    view = Utils.findRequiredView(source, R.id.tvShareSns, "method 'shareSns'");
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSns();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WexinShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Both listeners are removed so neither keeps the fragment reachable through its view.
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
