/*
 * Connects the fragment to its inflated layout. The constructor finds mRecyclerView and wires the
 * reset and confirm views to btnReset and btnConfirm. unbind clears the field and detaches both
 * listeners, and may run only once.
 */
package com.go2.amm.ui.fragment.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class PublishProductFilterFragment_ViewBinding implements Unbinder {
  private PublishProductFilterFragment target;

  /**
   * Held so that unbind can detach the reset listener.
   */
  private View view2131297313;

  /**
   * Held so that unbind can detach the confirm listener.
   */
  private View view2131297208;

  @UiThread
  public PublishProductFilterFragment_ViewBinding(final PublishProductFilterFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'btnReset'");
    view2131297313 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap resets only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnConfirm'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductFilterFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
  }
}
