/*
 * Connects SourceFilterFragment to its layout. The constructor looks up layoutAddress and
 * mRecyclerView, failing when a required view is absent, and routes clicks on tvCancel and
 * tvConfirm to btnCancel and btnConfirm through debouncing listeners. The click views are kept so
 * unbind can detach their listeners, and unbind clears the fragment's view fields.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class SourceFilterFragment_ViewBinding implements Unbinder {
  private SourceFilterFragment target;

  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public SourceFilterFragment_ViewBinding(final SourceFilterFragment target, View source) {
    this.target = target;

    View view;
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", ViewGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Views found only for their click handler are kept in fields so unbind can remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'btnCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnConfirm'");
    tvConfirmView = view;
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
    SourceFilterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAddress = null;
    target.mRecyclerView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
