// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single llContent field of MsgListFragment and clears it in unbind.
 */
public class MsgListFragment_ViewBinding implements Unbinder {
  private MsgListFragment target;

  /**
   * Throws IllegalStateException if llContent is missing or is not a LinearLayout.
   */
  @UiThread
  public MsgListFragment_ViewBinding(MsgListFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws, because target is already null.
    this.target = null;

    target.llContent = null;
  }
}
