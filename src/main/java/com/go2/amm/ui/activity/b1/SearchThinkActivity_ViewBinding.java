// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts SearchThinkActivity's input, result list and progress bar into its fields, and connects
 * tvCancel to onClick.
 */
public class SearchThinkActivity_ViewBinding implements Unbinder {
  private SearchThinkActivity target;

  private View view2131231044;

  @UiThread
  public SearchThinkActivity_ViewBinding(SearchThinkActivity target) {
    // The decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchThinkActivity_ViewBinding(final SearchThinkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // tvCancel has no field. It is stored here only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view2131231044 = view;
    // Rapid repeated taps are filtered, and onClick gets the clicked view.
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
    SearchThinkActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled before the listener is removed.
    target.etInput = null;
    target.mRecyclerView = null;
    target.progressBar = null;

    // Removing the listener drops its reference to target.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
