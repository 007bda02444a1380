// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import com.go2.amm.ui.widgets.ExpandableTextView;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts fourteen of MerchantInfoActivity's views into its fields and connects one click source,
 * fl_call, which has no field of its own.
 */
public class MerchantInfoActivity_ViewBinding implements Unbinder {
  private MerchantInfoActivity target;

  /**
   * Keeps fl_call only so that unbind can remove its listener.
   */
  private View view2131230977;

  @UiThread
  public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target) {
    // Looks up ids across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    // ll_level is checked only as a ViewGroup, so any container at that id passes.
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", ViewGroup.class);
    // The lookups run in order. If one fails, the fields bound before it stay set, and the
    // exception names the failing field.
    target.recyclerViewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerViewAuth, "field 'recyclerViewAuth'", RecyclerView.class);
    target.recyclerViewEms = Utils.findRequiredViewAsType(source, R.id.recyclerViewEms, "field 'recyclerViewEms'", RecyclerView.class);
    // The type check requires these ids to hold LevelFlowLayout and ExpandableTextView instances
    // or subclasses of them.
    target.flLevel = Utils.findRequiredViewAsType(source, R.id.flLevel, "field 'flLevel'", LevelFlowLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.expand_textview_promise = Utils.findRequiredViewAsType(source, R.id.expand_textview_promise, "field 'expand_textview_promise'", ExpandableTextView.class);
    target.expand_textview_des = Utils.findRequiredViewAsType(source, R.id.expand_textview_des, "field 'expand_textview_des'", ExpandableTextView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvChanDi = Utils.findRequiredViewAsType(source, R.id.tvChanDi, "field 'tvChanDi'", TextView.class);
    // fl_call is bound only as a click source. Its click goes to onClick with the view, after the
    // debouncing filter.
    view = Utils.findRequiredView(source, R.id.fl_call, "method 'onClick'");
    view2131230977 = view;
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
    MerchantInfoActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fourteen fields set in the constructor. Adding a field above without
    // nulling it here would leave the activity holding a view.
    target.ll_level = null;
    target.recyclerViewAuth = null;
    target.recyclerViewEms = null;
    target.flLevel = null;
    target.tvNumber = null;
    target.expand_textview_promise = null;
    target.expand_textview_des = null;
    target.tv_manager = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvDistrict = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tvChanDi = null;

    // Removing the listener drops its captured reference to target.
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
  }
}
