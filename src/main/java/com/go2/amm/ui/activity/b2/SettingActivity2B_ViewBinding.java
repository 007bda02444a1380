/*
 * Binds SettingActivity2B's views and click handlers. The constructor looks up each required view
 * in the source view, assigns the four view fields on the activity, and gives seven views
 * debounced click listeners that forward to the activity's handler methods. Each clickable view is
 * also kept in a private field so that unbind can detach its listener later. unbind nulls the
 * activity's fields and this binding's references, and works only once.
 */
package com.go2.amm.ui.activity.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.go2.amm.R;

public class SettingActivity2B_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there as the guard that rejects a second unbind.
   */
  private SettingActivity2B target;

  /**
   * One private field per clickable view, kept only so that unbind can remove its listener; the
   * names are used as they stand.
   */
  private View view2131297374;

  private View view2131297373;

  private View view2131297167;

  private View view2131297371;

  private View view2131297364;

  private View view2131297232;

  private View view2131297039;

  @UiThread
  public SettingActivity2B_ViewBinding(SettingActivity2B target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity2B_ViewBinding(final SettingActivity2B target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tv_clear is looked up once and serves both as the activity field and as the click source;
    // the description names both so a missing-view error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'btnClearCache'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", SuperTextView.class);
    view2131297374 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one, so a double tap does not
    // open the clear-cache dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_kehu, "field 'tv_chat_kehu' and method 'btnCallMobile'");
    target.tv_chat_kehu = Utils.castView(view, R.id.tv_chat_kehu, "field 'tv_chat_kehu'", SuperTextView.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCallMobile();
      }
    });
    // The three views bound to onClick each pass the clicked view on, so the activity tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tvAccountSafe, "method 'onClick'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_shop, "method 'onClick'");
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and rl_head get listeners but no activity field, because the activity declares no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tvExitLogin, "method 'btnExitLogin'");
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'btnClickHead'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickHead();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity2B target = this.target;
    // A second unbind throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views from the activity after unbind.
    target.ivHead = null;
    target.tvName = null;
    target.tv_clear = null;
    target.tv_chat_kehu = null;

    // Removing each listener breaks the link from the view back to target, which every listener
    // holds through the closure.
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
