/*
 * Binds the views of a ZhaoPinDetailActivity to its fields and sends tvCall clicks to btnCall. It
 * uses the same lookup and teardown steps as the rent detail binding, but without the image,
 * transfer fee and area views.
 */
package com.go2.amm.ui.activity.b1.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class ZhaoPinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ZhaoPinDetailActivity target;

  /**
   * Holds the tvCall view so that its listener can be removed in unbind.
   */
  private View view2131297196;

  @UiThread
  public ZhaoPinDetailActivity_ViewBinding(ZhaoPinDetailActivity target) {
    // Uses the decor view, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoPinDetailActivity_ViewBinding(final ZhaoPinDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id or a wrong view type throws, naming the quoted field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTagPname = Utils.findRequiredViewAsType(source, R.id.tvTagPname, "field 'tvTagPname'", TextView.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
    target.tvTagDistrict = Utils.findRequiredViewAsType(source, R.id.tvTagDistrict, "field 'tvTagDistrict'", TextView.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tvPushTime, "field 'tvPushTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvLinkMan = Utils.findRequiredViewAsType(source, R.id.tvLinkMan, "field 'tvLinkMan'", TextView.class);
    target.tvGongzi = Utils.findRequiredViewAsType(source, R.id.tvGongzi, "field 'tvGongzi'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tvExpire, "field 'tvExpire'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'btnCall'");
    view2131297196 = view;
    // Debounced, so a fast double tap reaches btnCall only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoPinDetailActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets each bound field to null so the activity no longer points at its views.
    target.tvName = null;
    target.tvTagPname = null;
    target.tvTagName = null;
    target.tvTagDistrict = null;
    target.tvPushTime = null;
    target.tvPhone = null;
    target.tvLinkMan = null;
    target.tvGongzi = null;
    target.tvType = null;
    target.tvExpire = null;
    target.tvAddress = null;
    target.mWebView = null;

    // Dropping the listener removes the activity reference it holds through the captured target.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
