/*
 * Binds the listing form's views and click handlers to PublishCategoryInfoActivity. The
 * constructor looks up each required view by id from the root, assigns it to the activity field
 * and, for clickable views, attaches a debouncing listener that calls the activity handler. Views
 * that get listeners are kept here so unbind can detach them. unbind nulls the activity fields,
 * removes the listeners and can run only once.
 */
package com.go2.amm.ui.activity.b1.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class PublishCategoryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private PublishCategoryInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View rlFenleiView;
  private View rlDetailView;
  private View tvDanweiView;
  private View ivAddView;
  private View tvConfirmView;
  private View rlDistrictView;
  private View rlTimeView;

  @UiThread
  public PublishCategoryInfoActivity_ViewBinding(PublishCategoryInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCategoryInfoActivity_ViewBinding(final PublishCategoryInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rlFenlei, "field 'rlFenlei' and method 'onClick'");
    target.rlFenlei = Utils.castView(view, R.id.rlFenlei, "field 'rlFenlei'", RelativeLayout.class);
    rlFenleiView = view;
    // The debouncing listener filters rapid repeat clicks before it forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // rlFenlei, rlDetail and ivAdd all forward to the same onClick, which branches on the view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDetail, "field 'rlDetail' and method 'onClick'");
    target.rlDetail = Utils.castView(view, R.id.rlDetail, "field 'rlDetail'", RelativeLayout.class);
    rlDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound without click handlers.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", TextView.class);
    target.tvInputTitle = Utils.findRequiredViewAsType(source, R.id.tvInputTitle, "field 'tvInputTitle'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etZujin = Utils.findRequiredViewAsType(source, R.id.etZujin, "field 'etZujin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDanwei, "field 'tvDanwei' and method 'showDanwei'");
    target.tvDanwei = Utils.castView(view, R.id.tvDanwei, "field 'tvDanwei'", TextView.class);
    tvDanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDanwei();
      }
    });
    target.flChecked = Utils.findRequiredViewAsType(source, R.id.flChecked, "field 'flChecked'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvConfirm gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'pushInfo'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDistrict, "method 'showDistrict'");
    rlDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTime, "method 'showExpire'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExpire();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCategoryInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rlFenlei = null;
    target.rlDetail = null;
    target.tvCategory = null;
    target.tvDistrict = null;
    target.etAddress = null;
    target.tvInputTitle = null;
    target.etContact = null;
    target.etPhone = null;
    target.tvTime = null;
    target.etZujin = null;
    target.tvDanwei = null;
    target.flChecked = null;
    target.ivAdd = null;

    // Removing the listeners releases the anonymous classes that capture target.
    rlFenleiView.setOnClickListener(null);
    rlFenleiView = null;
    rlDetailView.setOnClickListener(null);
    rlDetailView = null;
    tvDanweiView.setOnClickListener(null);
    tvDanweiView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlDistrictView.setOnClickListener(null);
    rlDistrictView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
