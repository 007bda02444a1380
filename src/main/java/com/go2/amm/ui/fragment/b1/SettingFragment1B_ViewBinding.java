// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires SettingFragment1B's settings rows. The clear-cache and online rows are both fields and
 * click targets, running clearCache and callService; person info, account safety, store info and
 * about share onClick with the clicked view; the exit row runs exitAccount. Seven views are kept
 * so unbind can remove every listener, and the two fields are nulled there. Binding needs every
 * row in the view, and unbind may run only once.
 */
public class SettingFragment1B_ViewBinding implements Unbinder {
  private SettingFragment1B target;

  /**
   * Clear-cache row, kept for listener removal.
   */
  private View view2131231162;

  /**
   * Online service row, kept for listener removal.
   */
  private View view2131231161;

  /**
   * Person info row, kept for listener removal.
   */
  private View view2131231158;

  /**
   * Account safety row, kept for listener removal.
   */
  private View view2131231159;

  /**
   * Store info row, kept for listener removal.
   */
  private View view2131231160;

  /**
   * About row, kept for listener removal.
   */
  private View view2131231053;

  /**
   * Exit row, kept for listener removal.
   */
  private View view2131231163;

  @UiThread
  public SettingFragment1B_ViewBinding(final SettingFragment1B target, View source) {
    this.target = target;

    View view;
    // One view serves both a field and a method, so the description names both for the error
    // message if it is missing.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tv_clear_cache' and method 'clearCache'");
    // castView throws if the row is not a SuperTextView; the same untyped view then receives the
    // listener.
    target.tv_clear_cache = Utils.castView(view, R.id.tv_clear_cache, "field 'tv_clear_cache'", SuperTextView.class);
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    // Like the clear-cache row: the online row is typed into a field and also clicked through
    // callService.
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'callService'");
    target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", SuperTextView.class);
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callService();
      }
    });
    // The next four rows share onClick, which receives the clicked row to tell them apart.
    view = Utils.findRequiredView(source, R.id.tvPersonInfo, "method 'onClick'");
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'onClick'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_info, "method 'onClick'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Exit goes through its own method rather than the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exitAccount'");
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment1B target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above instead of touching nulled views.
    this.target = null;

    target.tv_clear_cache = null;
    target.tv_online = null;

    // All seven listeners are removed so no row keeps the fragment reachable after unbind.
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
  }
}
