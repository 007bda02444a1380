// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills DaiFaContentActivity's WebView and toolbar title fields and clears both on unbind.
 */
public class DaiFaContentActivity_ViewBinding implements Unbinder {
  private DaiFaContentActivity target;

  @UiThread
  public DaiFaContentActivity_ViewBinding(DaiFaContentActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaiFaContentActivity_ViewBinding(DaiFaContentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its view is missing or has the wrong type. The
    // WebView is looked up before the title, so a missing WebView is reported first.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiFaContentActivity target = this.target;
    // A second unbind throws, and both fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar_title = null;
  }
}
