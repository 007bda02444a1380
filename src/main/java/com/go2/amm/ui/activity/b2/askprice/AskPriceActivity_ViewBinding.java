// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b2.askprice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that fills AskPriceActivity's image and two input fields and routes clicks
 * on tvConfirm to btnAddAskPrice. unbind clears the three fields and the listener.
 */
public class AskPriceActivity_ViewBinding implements Unbinder {
  private AskPriceActivity target;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View view2131230909;

  @UiThread
  public AskPriceActivity_ViewBinding(AskPriceActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskPriceActivity_ViewBinding(final AskPriceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view type differs.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etExpectPrice = Utils.findRequiredViewAsType(source, R.id.etExpectPrice, "field 'etExpectPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnAddAskPrice'");
    view2131230909 = view;
    // A rapid repeat tap is dropped by the debounced listener instead of reaching btnAddAskPrice
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddAskPrice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskPriceActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.etNumber = null;
    target.etExpectPrice = null;

    view2131230909.setOnClickListener(null);
    view2131230909 = null;
  }
}
