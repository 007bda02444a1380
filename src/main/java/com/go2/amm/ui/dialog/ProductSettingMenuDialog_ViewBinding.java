// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ProductSettingMenuDialog's two recycler views and sends clicks on the cancel view to
 * onclick with the clicked view. The one-argument constructor searches the dialog window's decor
 * view. unbind clears both fields, removes the listener and may run only once.
 */
public class ProductSettingMenuDialog_ViewBinding implements Unbinder {
  private ProductSettingMenuDialog target;

  /**
   * Cancel view, held so unbind can remove its listener; null after unbind.
   */
  private View view2131231044;

  @UiThread
  public ProductSettingMenuDialog_ViewBinding(ProductSettingMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSettingMenuDialog_ViewBinding(final ProductSettingMenuDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    // A missing cancel view throws here, with the description naming onclick as the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onclick'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is handed over, so onclick receives the cancel view as its
        // argument.
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSettingMenuDialog target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView2 = null;

    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
