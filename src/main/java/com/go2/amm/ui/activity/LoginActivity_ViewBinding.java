// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoginActivity's inputs and buttons and wires six clickable views to their handlers.
 * Register and forgot-password share onClick, and the other four each call their own method.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One field per clicked view, kept only so unbind can remove each listener.
   */
  private View view2131230938;

  private View view2131231131;

  private View view2131231132;

  private View view2131231133;

  private View view2131231135;

  private View view2131231136;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the view is missing or has the wrong type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // One lookup serves both the tvLogin field and the btnLogin click, and the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'btnLogin'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view2131230938 = view;
    // The debouncing listener ignores fast repeat taps, so a double tap starts one login and not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    // The same view is both the ivPwdVisible field and the password-visibility toggle.
    view = Utils.findRequiredView(source, R.id.ivPwdVisible, "field 'ivPwdVisible' and method 'btnSwitchPwd'");
    target.ivPwdVisible = Utils.castView(view, R.id.ivPwdVisible, "field 'ivPwdVisible'", ImageView.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwitchPwd();
      }
    });
    // These two are kept as plain Views with no cast, so any view type with these ids binds.
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    // Register and forgot-password both call onClick with the tapped view, which onClick tells
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onClick'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each third-party login row calls its own no-argument method, so the tapped view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'btnWechatLogin'");
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'btnQQLogin'");
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQQLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw. After that, the fields are nulled and
    // every listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.ivPwdVisible = null;
    target.llContent = null;
    target.rl_bottom = null;

    // With the listeners gone, taps after unbind no longer reach the activity.
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
  }
}
