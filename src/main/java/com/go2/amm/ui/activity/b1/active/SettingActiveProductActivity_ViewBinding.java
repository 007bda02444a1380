// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b1.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts three of SettingActiveProductActivity's views into its fields and connects two clicks.
 * iv_add opens the product picker through selectProduct, and tvConfirm, which has no field, calls
 * btnEnroll.
 */
public class SettingActiveProductActivity_ViewBinding implements Unbinder {
  private SettingActiveProductActivity target;

  /**
   * These two view fields keep the click sources only so unbind can remove their listeners.
   */
  private View view2131231055;

  private View view2131230909;

  @UiThread
  public SettingActiveProductActivity_ViewBinding(SettingActiveProductActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActiveProductActivity_ViewBinding(final SettingActiveProductActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_add is found once without a type. It is cast to ImageView for the field and kept as a
    // plain View for the listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'selectProduct'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131231055 = view;
    // Rapid repeated taps are filtered before selectProduct runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProduct();
      }
    });
    target.tvProductId = Utils.findRequiredViewAsType(source, R.id.tvProductId, "field 'tvProductId'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    // tvConfirm has no field. Its debounced click calls btnEnroll, and the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnEnroll'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEnroll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActiveProductActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.tvProductId = null;
    target.tvProductPrice = null;

    // Removing both listeners drops their captured references to target.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
  }
}
