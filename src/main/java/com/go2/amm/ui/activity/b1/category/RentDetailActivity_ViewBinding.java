/*
 * Binds the views of a RentDetailActivity to its fields and sends clicks on the tvCall view to the
 * activity's btnCall method. A constructor looks up each required view under a root view, which by
 * default is the window's decor view, and assigns it. unbind later clears those fields and the
 * listener, and can run only once per binding.
 */
package com.go2.amm.ui.activity.b1.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class RentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private RentDetailActivity target;

  /**
   * Keeps the tvCall view so that unbind can remove the click listener set on it.
   */
  private View view2131297196;

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target) {
    // Binds against the whole window, so every id below must appear somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentDetailActivity_ViewBinding(final RentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw,
    // naming the field from the given description string.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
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
    target.tv_transfer_fee = Utils.findRequiredViewAsType(source, R.id.tv_transfer_fee, "field 'tv_transfer_fee'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'btnCall'");
    view2131297196 = view;
    // The debouncing listener drops repeat clicks that come right after the first one, so a quick
    // double tap calls btnCall only once.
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
    // Reads the target into a local first, so this.target can be cleared before the fields are set
    // to null.
    RentDetailActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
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
    target.tv_transfer_fee = null;
    target.tv_area = null;
    target.mWebView = null;

    // Removing the listener lets the activity be collected, since the anonymous listener holds a
    // reference to it through the captured target.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
