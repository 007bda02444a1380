/*
 * Connects ModifyQQActivity's etInput and tvSave fields to views in its layout and routes tvSave
 * clicks to btnSaveQQ through a debouncing listener. The one-argument constructor searches the
 * activity's decor view; unbind() clears the fields and the click listener and may run only once.
 */
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;

public class ModifyQQActivity_ViewBinding implements Unbinder {
  private ModifyQQActivity target;

  /**
   * Kept apart from target.tvSave so unbind() can still remove the listener after the activity's
   * field has been set to null.
   */
  private View tvSaveView;

  @UiThread
  public ModifyQQActivity_ViewBinding(ModifyQQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyQQActivity_ViewBinding(final ModifyQQActivity target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'btnSaveQQ'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", RoundTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyQQActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
