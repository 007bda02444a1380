// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.newstyle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import com.go2.amm.ui.widgets.SwitchButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds llImages, the tvPrice and tv_discount inputs, vip_switch (the app's SwitchButton) and
 * tvFenlei, and forwards iv_add, rl_select and tvPushNewStyle clicks to onClick.
 */
public class NewStyleFragment1B_ViewBinding implements Unbinder {
  private NewStyleFragment1B target;

  /**
   * The iv_add view, kept so that unbind can detach its listener.
   */
  private View view2131231055;

  /**
   * The rl_select view, kept for unbind.
   */
  private View view2131231149;

  /**
   * The tvPushNewStyle view, kept for unbind.
   */
  private View view2131231154;

  /**
   * Each required id must exist under source with its class. The first failure throws
   * IllegalStateException, and the fields already assigned remain set on target.
   */
  @UiThread
  public NewStyleFragment1B_ViewBinding(final NewStyleFragment1B target, View source) {
    this.target = target;

    View view;
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    // tvPrice and tv_discount must both be EditText. A plain TextView under either id fails the
    // class check.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", EditText.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", EditText.class);
    target.vip_switch = Utils.findRequiredViewAsType(source, R.id.vip_switch, "field 'vip_switch'", SwitchButton.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tvFenlei, "field 'tvFenlei'", TextView.class);
    // iv_add, rl_select and tvPushNewStyle all call one onClick, so the fragment chooses the
    // action by view id. Debouncing drops a second tap made before the listener has re-enabled
    // itself.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select, "method 'onClick'");
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPushNewStyle, "method 'onClick'");
    view2131231154 = view;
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
    NewStyleFragment1B target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind finds target null and throws.
    this.target = null;

    target.llImages = null;
    target.tvPrice = null;
    target.tv_discount = null;
    target.vip_switch = null;
    target.tvFenlei = null;

    // Removing each listener ends that view's reference to the captured fragment.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
