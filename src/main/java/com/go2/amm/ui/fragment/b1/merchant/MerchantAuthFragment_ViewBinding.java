// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.merchant;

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
 * Binds ivImage, tvResult and llAuth for MerchantAuthFragment, and also routes clicks on llAuth to
 * its onClick.
 */
public class MerchantAuthFragment_ViewBinding implements Unbinder {
  private MerchantAuthFragment target;

  /**
   * Same object as target.llAuth. It is kept here so unbind can still detach the listener once the
   * fragment field is null.
   */
  private View view2131231140;

  /**
   * ivImage must be an ImageView and tvResult a TextView. A missing id throws
   * IllegalStateException.
   */
  @UiThread
  public MerchantAuthFragment_ViewBinding(final MerchantAuthFragment target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // llAuth is assigned without a castView class check, so any view under that id is accepted.
    // The same view also gets the debounced click listener.
    view = Utils.findRequiredView(source, R.id.llAuth, "field 'llAuth' and method 'onClick'");
    target.llAuth = view;
    view2131231140 = view;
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
    MerchantAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call finds target null and throws.
    this.target = null;

    target.ivImage = null;
    target.tvResult = null;
    target.llAuth = null;

    // Removing the listener ends llAuth's reference to the captured fragment.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
