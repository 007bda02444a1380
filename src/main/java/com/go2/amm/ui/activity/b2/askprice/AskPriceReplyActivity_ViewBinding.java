/*
 * Wires AskPriceReplyActivity to its layout. The constructor looks up seven views, stores them in
 * the activity's fields, and attaches debounced click listeners on ivCall and tvConfirm that call
 * btnCallMobile and btnAskPriceConfirm. The two clicked views are also kept here, because unbind
 * needs them to detach those listeners after it has nulled the activity's fields. unbind can run
 * only once per binding; a second call throws.
 */
package com.go2.amm.ui.activity.b2.askprice;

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

public class AskPriceReplyActivity_ViewBinding implements Unbinder {
  private AskPriceReplyActivity target;

  /**
   * Holds the ivCall view so unbind can clear its click listener.
   */
  private View view2131296582;

  /**
   * Holds the tvConfirm view for the same reason.
   */
  private View view2131297208;

  @UiThread
  public AskPriceReplyActivity_ViewBinding(AskPriceReplyActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskPriceReplyActivity_ViewBinding(final AskPriceReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has a different type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tv_expect_price = Utils.findRequiredViewAsType(source, R.id.tv_expect_price, "field 'tv_expect_price'", TextView.class);
    target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.etInputPrice, "field 'etInputPrice'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'btnCallMobile'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCallMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnAskPriceConfirm'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAskPriceConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskPriceReplyActivity target = this.target;
    // Because target is cleared first, a repeated unbind fails here instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvDate = null;
    target.tvState = null;
    target.tvNumber = null;
    target.tv_expect_price = null;
    target.etInputPrice = null;
    target.etDes = null;

    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
  }
}
