// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the three password inputs and the confirm button of ChangePasswordActivity, and sends taps
 * on that button to btnModifyPwd.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131230909;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the view is missing or has the wrong type.
    target.etOriginalPwd = Utils.findRequiredViewAsType(source, R.id.etOriginalPwd, "field 'etOriginalPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    // One lookup serves both the tvConfirm field and the click handler, which is why the message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'btnModifyPwd'");
    // Throws when the view is not a RoundTextView.
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", RoundTextView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnModifyPwd takes no argument, so the clicked view is dropped. The debouncing listener
        // ignores fast repeat taps.
        target.btnModifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.etOriginalPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvConfirm = null;

    // Removing the listener stops taps after unbind from reaching the activity.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
  }
}
