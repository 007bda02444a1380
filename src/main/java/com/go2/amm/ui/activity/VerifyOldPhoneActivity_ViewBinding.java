/*
 * Binds VerifyOldPhoneActivity's fields to layout views and routes clicks on tvNext to
 * submitVerificationCode and on btn_sms_security to getVerificationCode. The single-argument
 * constructor uses the window's decor view as the search root, and unbind clears every field and
 * listener, working once only.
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

public class VerifyOldPhoneActivity_ViewBinding implements Unbinder {
  private VerifyOldPhoneActivity target;

  /**
   * The tvNext view, kept so unbind can detach its click listener.
   */
  private View view2131297264;
  /**
   * The btn_sms_security view, kept for the same reason.
   */
  private View view2131296358;

  @UiThread
  public VerifyOldPhoneActivity_ViewBinding(VerifyOldPhoneActivity target) {
    // Required lookups fail for ids missing from the layout, so binding must follow setting the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOldPhoneActivity_ViewBinding(final VerifyOldPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvOldTel = Utils.findRequiredViewAsType(source, R.id.tvOldTel, "field 'tvOldTel'", TextView.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.etNewCode, "field 'etNewCode'", EditText.class);
    // This one lookup fills the tvNext field and also receives the submitVerificationCode
    // listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'submitVerificationCode'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RoundTextView.class);
    view2131297264 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks doesn't post the
    // code several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitVerificationCode();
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
    VerifyOldPhoneActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldTel = null;
    target.etNewCode = null;
    target.tvNext = null;
    target.cdvSecond = null;
    target.verificationCode = null;

    // Detaching the listeners ends the views' references to the activity held through these
    // callbacks.
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
