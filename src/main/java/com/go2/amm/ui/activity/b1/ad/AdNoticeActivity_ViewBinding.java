// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b1.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts AdNoticeActivity's single WebView into its field. There are no click handlers.
 */
public class AdNoticeActivity_ViewBinding implements Unbinder {
  private AdNoticeActivity target;

  @UiThread
  public AdNoticeActivity_ViewBinding(AdNoticeActivity target) {
    // The decor view is the search root, so the content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdNoticeActivity_ViewBinding(AdNoticeActivity target, View source) {
    this.target = target;

    // A missing webView, or a view that is not a WebView, throws IllegalStateException naming the
    // field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdNoticeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
