/*
 * Connects PersonalInfoActivity's tvQQ, tvUserName and upload_view fields to its layout and wires
 * three click targets: upload_view and llHead both call modifyHead, and llQQ calls btnModifyQQ.
 * The views that get listeners are also kept in fields of this class, so unbind() can remove the
 * listeners after clearing the activity's fields. A second unbind() throws IllegalStateException.
 */
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;
import com.go2.amm.ui.widgets.app.UploadView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View uploadViewView;

  /**
   * llHead and llQQ have no field in the activity, so these references are the only way to reach
   * them when unbinding.
   */
  private View headView;

  private View qqView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so all bound ids must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; if the view is missing, the lookup
    // fails with this description.
    view = Utils.findRequiredView(source, R.id.upload_view, "field 'upload_view' and method 'modifyHead'");
    target.upload_view = Utils.castView(view, R.id.upload_view, "field 'upload_view'", UploadView.class);
    uploadViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.llHead, "method 'modifyHead'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQ, "method 'btnModifyQQ'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnModifyQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQQ = null;
    target.tvUserName = null;
    target.upload_view = null;

    uploadViewView.setOnClickListener(null);
    uploadViewView = null;
    headView.setOnClickListener(null);
    headView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
