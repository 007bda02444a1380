// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts StoreInfoActivity's two text views into its fields. Both views are also click sources, and
 * both go to the same onClick handler.
 */
public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  private View view2131231081;

  private View view2131231082;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // The decor view is the search root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast to TextView for the field. It throws IllegalStateException
    // if it is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvIntroduce, "field 'tvIntroduce' and method 'onClick'");
    target.tvIntroduce = Utils.castView(view, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    view2131231081 = view;
    // onClick gets the clicked view, so it tells tvIntroduce and tvPromise apart there. The
    // debouncing base class drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromise, "field 'tvPromise' and method 'onClick'");
    target.tvPromise = Utils.castView(view, R.id.tvPromise, "field 'tvPromise'", TextView.class);
    view2131231082 = view;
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
    StoreInfoActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduce = null;
    target.tvPromise = null;

    // Removing both listeners drops the references they hold to target.
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
  }
}
