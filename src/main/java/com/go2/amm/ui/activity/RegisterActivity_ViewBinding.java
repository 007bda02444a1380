// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.iwgang.countdownview.CountdownView;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts RegisterActivity's seven form views into its fields and connects five clickable views to
 * its handlers. unbind undoes both steps, and it may run only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * This is set from construction until unbind. A null value means the bindings are already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * Each of these view fields keeps one click source so that unbind can detach its listener. The
   * target never reads them.
   */
  private View view2131231025;

  private View view2131231031;

  private View view2131231028;

  private View view2131231029;

  private View view2131231030;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every lookup below searches the whole
    // window content. If the layout is not set yet, the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has the wrong type. A layout edit that drops one of these ids therefore fails here,
    // not later as a null.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPws = Utils.findRequiredViewAsType(source, R.id.et_pws, "field 'etPws'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerification'", EditText.class);
    // This view is both a field and a click source. It is found once without a type, cast to
    // TextView for the field, and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'verificationCode' and method 'getVerificationCode'");
    target.verificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'verificationCode'", TextView.class);
    view2131231025 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. Here a
    // click calls getVerificationCode, which takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.mCountdownView, "field 'mCountdownView'", CountdownView.class);
    target.tvRegisterTip = Utils.findRequiredViewAsType(source, R.id.tvRegisterTip, "field 'tvRegisterTip'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // llLogin, yhxy and yszc all go to the same onClick(View). That method gets the clicked view
    // and must tell the three apart by it.
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'onClick'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "method 'onClick'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "method 'onClick'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnRegister takes no view, so the listener ignores p0.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'btnRegister'");
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above fails on any later call.
    this.target = null;

    target.etPhone = null;
    target.etPws = null;
    target.etVerification = null;
    target.verificationCode = null;
    target.mCountdownView = null;
    target.tvRegisterTip = null;
    target.cb = null;

    // Every anonymous listener captures target, so removing each listener breaks the link from the
    // view back to the activity.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
  }
}
