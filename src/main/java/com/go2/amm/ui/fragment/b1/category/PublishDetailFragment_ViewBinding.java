// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import com.go2.amm.ui.widgets.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds flowAttach (the app's FlowLayout), tvCount and etInfo, and forwards ivAdd and tvSave
 * clicks to the fragment's onClick.
 */
public class PublishDetailFragment_ViewBinding implements Unbinder {
  private PublishDetailFragment target;

  /**
   * The ivAdd view. The fragment has no field for it, so it is kept for unbind.
   */
  private View view2131231017;

  /**
   * The tvSave view, kept for unbind.
   */
  private View view2131230990;

  /**
   * Every id must exist under source with the named class. Otherwise the bind throws
   * IllegalStateException, and the fields set before the failure stay on target.
   */
  @UiThread
  public PublishDetailFragment_ViewBinding(final PublishDetailFragment target, View source) {
    this.target = target;

    View view;
    target.flowAttach = Utils.findRequiredViewAsType(source, R.id.flowAttach, "field 'flowAttach'", FlowLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // etInfo must be an EditText. A plain TextView under that id fails the class check.
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    // ivAdd and tvSave call the same onClick, so the fragment must pick the action by view id.
    // Debouncing drops a repeat tap that comes before the listener re-enables itself.
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onClick'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view2131230990 = view;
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
    PublishDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind sees target as null and throws.
    this.target = null;

    target.flowAttach = null;
    target.tvCount = null;
    target.etInfo = null;

    // Removing the listeners stops these views from holding the captured fragment.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
  }
}
