/*
 * Connects the views in SettingAdProductOrderDetailActivity's layout to that activity's fields and
 * attaches two click handlers, then undoes both in unbind. The constructor looks up each view by
 * id under the given root, which defaults to the window's decor view; ButterKnife's required
 * lookups throw if an id is missing or has the wrong type. Clicks on iv_add go to target.onClick,
 * and clicks on tvConfirm go to target.btnSettingProduct. The view references kept here exist only
 * so unbind can detach those listeners. unbind may run once; a second call throws.
 */
package com.go2.amm.ui.activity.b1.ad;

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

public class SettingAdProductOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingAdProductOrderDetailActivity target;

  /**
   * Holds the iv_add view only so that unbind can remove its click listener.
   */
  private View view2131296601;

  private View view2131297208;

  @UiThread
  public SettingAdProductOrderDetailActivity_ViewBinding(SettingAdProductOrderDetailActivity target) {
    // Searches the decor view, so the activity's layout must already be set when this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAdProductOrderDetailActivity_ViewBinding(final SettingAdProductOrderDetailActivity target,
      View source) {
    this.target = target;

    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", SuperTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", SuperTextView.class);
    target.tvAdLocation = Utils.findRequiredViewAsType(source, R.id.tvAdLocation, "field 'tvAdLocation'", SuperTextView.class);
    target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", SuperTextView.class);
    target.tvProductId = Utils.findRequiredViewAsType(source, R.id.tvProductId, "field 'tvProductId'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvProductPriceLab = Utils.findRequiredViewAsType(source, R.id.tvProductPriceLab, "field 'tvProductPriceLab'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    // A single lookup supplies both the iv_add field and the click target; the description names
    // both so an error message points at each use.
    View view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131296601 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvConfirm gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnSettingProduct'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSettingProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdProductOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdTime = null;
    target.tvOrderTime = null;
    target.tvAdLocation = null;
    target.tvAdPrice = null;
    target.tvProductId = null;
    target.tvProductPrice = null;
    target.tvProductPriceLab = null;
    target.tvLook = null;
    target.iv_add = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and those
    // listeners hold the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
  }
}
