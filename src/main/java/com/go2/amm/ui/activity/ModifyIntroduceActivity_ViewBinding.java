// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ModifyIntroduceActivity's text input and counter, and sends taps on the save view to
 * save().
 */
public class ModifyIntroduceActivity_ViewBinding implements Unbinder {
  private ModifyIntroduceActivity target;

  private View view2131230990;

  @UiThread
  public ModifyIntroduceActivity_ViewBinding(ModifyIntroduceActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyIntroduceActivity_ViewBinding(final ModifyIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the view is missing or has the wrong type.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The save view gets no field of its own and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'save'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // save takes no argument, and the debouncing listener ignores fast repeat taps, so a
        // double tap saves once.
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyIntroduceActivity target = this.target;
    // A second unbind throws. After the first, the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.tvCount = null;

    // Removing the listener stops taps after unbind from reaching the activity.
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
  }
}
