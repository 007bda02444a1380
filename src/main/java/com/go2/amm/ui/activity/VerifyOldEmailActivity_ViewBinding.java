/*
 * Connects VerifyOldEmailActivity's fields to views in its layout and sends clicks on tvNext and
 * btn_sms_security to btnNext and getVerificationCode. The one-argument constructor searches the
 * activity's decor view, and unbind undoes the fields and listeners and may run only once.
 */
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;

public class VerifyOldEmailActivity_ViewBinding implements Unbinder {
  private VerifyOldEmailActivity target;

  /**
   * Keeps the tvNext view so unbind can remove the click listener set on it.
   */
  private View view2131297264;
  /**
   * Keeps the btn_sms_security view for the same reason.
   */
  private View view2131296358;

  @UiThread
  public VerifyOldEmailActivity_ViewBinding(VerifyOldEmailActivity target) {
    // The required-view lookups fail when an id is absent, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOldEmailActivity_ViewBinding(final VerifyOldEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tvMailbox, "field 'tvMailbox'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // A single lookup supplies both the tvNext field and the view that receives the btnNext
    // listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'btnNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", com.flyco.roundview.RoundTextView.class);
    view2131297264 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, which limits duplicate verification
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    target.cdvSecond = Utils.findRequiredViewAsType(source, R.id.cdvSecond, "field 'cdvSecond'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.btn_sms_security, "field 'verificationCode' and method 'getVerificationCode'");
    target.verificationCode = Utils.castView(view, R.id.btn_sms_security, "field 'verificationCode'", TextView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyOldEmailActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMailbox = null;
    target.etCode = null;
    target.tvNext = null;
    target.cdvSecond = null;
    target.verificationCode = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
